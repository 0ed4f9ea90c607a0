/*
 * Robolectric tests of MainActivity: the forty-row ringtone list, the copy of each raw ringtone to
 * external storage on first start, playback on tap, the per-row dialog that writes MediaStore rows
 * and default sounds, sharing, permission prompts and back navigation. Every test builds the
 * activity through start or a controller, taps rows through the adapter as a user click would, and
 * reads the private player by reflection. The folder field is the copy destination that both the
 * activity and the assertions use.
 */
package ir.evdalin.ramadan_ringtone_wallpaper_pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Copies land here; tests compare, delete and count the files in this folder.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Ramadanapp");

    @Before
    public void playableRingtones() {
        // The shadow player can't load a source it has no info for; giving every source a 1000 ms
        // duration and no preparation delay lets a tap really start playback.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * setup runs create through resume, so start-up work such as the ringtone copy has run when
     * this returns.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Each tap on a new row replaces the player, so callers read it again after every tap.
     */
    private static MediaPlayer player(MainActivity main) throws Exception {
        Field field = MainActivity.class.getDeclaredField("mPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(main);
    }

    /**
     * Builds the row from the adapter and clicks it with its adapter id, which runs the list's
     * item click listener as a real tap does.
     */
    private static void tap(MainActivity main, int position) {
        ListView list = main.getListView();
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    @Test
    public void listShowsTheFortyTitlesWithIconAndFont() {
        MainActivity main = start();
        ListAdapter adapter = main.getListView().getAdapter();
        // One row per ringtone; positions 0, 15 and 39 sample the first, a middle and the last
        // row.
        assertEquals(40, adapter.getCount());
        for (int position : new int[]{0, 15, 39}) {
            View row = adapter.getView(position, null, main.getListView());
            TextView title = row.findViewById(R.id.title);
            assertEquals(MainActivity.ringtoneTitles[position], title.getText().toString());
            // A non-default typeface shows the row title uses a custom font.
            assertNotEquals(Typeface.DEFAULT, title.getTypeface());
            ImageView icon = row.findViewById(R.id.list_image);
            assertEquals(R.drawable.ringtoneplay, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void firstStartCopiesEveryRingtoneOnce() throws Exception {
        start();
        File[] copies = folder.listFiles();
        assertEquals(40, copies.length);
        // Files are numbered from 1, so row 0 is ramadan_ringtone_1; each copy must equal its raw
        // resource byte for byte.
        for (int i = 1; i <= 40; i++) {
            File copy = new File(folder, "ramadan_ringtone_" + i + ".mp3");
            int id = app.getResources().getIdentifier("ramadan_ringtone_" + i, "raw", app.getPackageName());
            try (InputStream raw = app.getResources().openRawResource(id)) {
                assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(copy.toPath()));
            }
        }
        // After one copy is deleted, a second start must leave it missing, so the copy isn't
        // repeated for each missing file.
        File first = new File(folder, "ramadan_ringtone_1.mp3");
        assertTrue(first.delete());
        start();
        assertFalse(first.exists());
    }

    @Test
    public void aTapPlaysTheRowAndPauseStopsIt() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Position 2 is the third row, so its source is ramadan_ringtone_3; position 5 likewise
        // gives ringtone_6.
        tap(main, 2);
        MediaPlayer first = player(main);
        assertTrue(first.isPlaying());
        assertEquals(R.raw.ramadan_ringtone_3, shadowOf(first).getSourceResId());
        tap(main, 5);
        MediaPlayer second = player(main);
        // Tapping another row releases the old player, reaching state END, and creates a new one.
        assertFalse(first.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(R.raw.ramadan_ringtone_6, shadowOf(second).getSourceResId());
        assertTrue(second.isPlaying());
        // Taps on different rows open no dialog; openDialog shows that two taps on the same row
        // do.
        assertNull(ShadowDialog.getLatestDialog());
        // Pausing stops playback, and destroying releases the player.
        controller.pause();
        assertFalse(second.isPlaying());
        controller.stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    /**
     * The first tap plays the row and the second tap on the same row opens its dialog, which must
     * then be showing.
     */
    private static android.app.Dialog openDialog(MainActivity main, int position) {
        tap(main, position);
        tap(main, position);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void dialogButtonsSetTheRingtoneAsTheirDefault() {
        MainActivity main = start();
        // Position 3 is ringtone 4, so every insert must point at ramadan_ringtone_4.mp3 in the
        // folder.
        android.app.Dialog dialog = openDialog(main, 3);
        String[] flags = {MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_NOTIFICATION,
                MediaStore.Audio.Media.IS_ALARM};
        int[] buttons = {R.id.button_ringtone, R.id.button_notification, R.id.button_alarm};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        String[] toasts = {"Ringtone set.", "Notification sound set.", "Alarm sound set."};
        ShadowContentResolver resolver = shadowOf(main.getContentResolver());
        // Each click inserts a new MediaStore row; the latest insert belongs to the button just
        // clicked, and only the flag at index i is true, e.g. the alarm button leaves IS_RINGTONE
        // and IS_NOTIFICATION false.
        for (int i = 0; i < 3; i++) {
            dialog.findViewById(buttons[i]).performClick();
            List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
            ShadowContentResolver.InsertStatement insert = inserts.get(inserts.size() - 1);
            ContentValues row = insert.getContentValues();
            assertEquals(new File(folder, "ramadan_ringtone_4.mp3").getAbsolutePath(),
                    row.getAsString(MediaStore.MediaColumns.DATA));
            assertEquals("\u0631\u06cc\u0646\u06af\u062a\u0648\u0646 \u0645\u0627\u0647 \u0631\u0645\u0636\u0627\u0646 \u0634\u0645\u0627\u0631\u0647 4",
                    row.getAsString(MediaStore.MediaColumns.TITLE));
            for (int j = 0; j < 3; j++)
                assertEquals(i == j, row.getAsBoolean(flags[j]));
            Uri set = RingtoneManager.getActualDefaultRingtoneUri(main, types[i]);
            assertNotNull(set);
            // The new default is the insert URI with the new row id appended, so its path is the
            // insert path plus that last segment.
            assertEquals(insert.getUri().getPath() + "/" + set.getLastPathSegment(), set.getPath());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(toasts[i]));
        }
        // The skeleton_img view dismisses the dialog.
        dialog.findViewById(R.id.skeleton_img).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareSendsTheRingtoneFile() {
        MainActivity main = start();
        openDialog(main, 7).findViewById(R.id.button_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("audio/*", share.getType());
        assertEquals(MainActivity.ringtoneTitles[7], share.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/Ramadanapp/ramadan_ringtone_8.mp3"));
        assertTrue(new File(stream.getPath()).isFile());
    }

    // Android refuses a settings write from an app without the WRITE_SETTINGS grant; Robolectric does not.
    @Implements(Settings.System.class)
    public static class ShadowSystemWithoutTheGrant extends ShadowSettings.ShadowSystem {
        @Implementation
        protected static boolean putString(ContentResolver resolver, String name, String value) {
            // Any putString call fails as it would on a device without the grant, so the
            // activity's settings writes take their failure path.
            throw new SecurityException("WRITE_SETTINGS");
        }
    }

    @Test
    @Config(shadows = ShadowSystemWithoutTheGrant.class)
    public void permissionsAreAskedFor() throws Exception {
        // With WRITE_SETTINGS refused for this app, start-up first opens the system page for this
        // package's write-settings grant, then asks at run time for external storage.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity main = start();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);

        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // 112 is the request code the activity answers; a denial shows a toast containing the
        // checked phrase.
        main.onRequestPermissionsResult(112, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\u062f\u0633\u062a\u0631\u0633\u06cc"));
        ShadowToast.reset();
        // An empty result array, as when the request is interrupted, still shows a toast and isn't
        // taken as a grant.
        main.onRequestPermissionsResult(112, asked, new int[0]);
        assertNotNull(ShadowToast.getLatestToast());

        // The grant's work finishes off the test thread: the folder is emptied first, then the
        // test polls up to 100 times 20 ms, about two seconds, for the i Favorite directory and
        // expects all forty copies back.
        File favorite = new File(Environment.getExternalStorageDirectory(), "i Favorite");
        for (File copy : folder.listFiles())
            copy.delete();
        folder.delete();
        main.onRequestPermissionsResult(112, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        for (int i = 0; i < 100 && !favorite.isDirectory(); i++)
            Thread.sleep(20);
        assertTrue(favorite.isDirectory());
        assertEquals(40, folder.listFiles().length);

        // Setting a ringtone still fails through the shadow above and shows the same toast phrase
        // as the denial.
        openDialog(main, 0).findViewById(R.id.button_ringtone).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\u062f\u0633\u062a\u0631\u0633\u06cc"));
    }

    @Test
    public void backLeavesForTheExitScreen() {
        MainActivity main = start();
        // Drops the starts made during start-up, so the next started activity is the one back
        // opens.
        shadowOf(main).clearNextStartedActivities();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(ExitActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
