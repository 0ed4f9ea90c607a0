/*
 * Lists forty bundled Ramadan ringtones, plays one when its row is tapped, and lets the user set
 * it as the device ringtone, notification or alarm sound, or share it. At startup the storage and
 * write-settings permissions are requested, and every raw resource is copied into a folder on
 * external storage through createFolder. A first tap plays the clip straight from its raw
 * resource, and a second tap on the same row opens a dialog whose buttons call setRingstone, which
 * registers the copied mp3 in the media store and makes it the default. A row position indexes
 * four parallel tables: getIDRingstone, getFileNameRingstone, getRingstoneName and ringtoneTitles.
 * The copy has to exist before setRingstone or sharing can point at it.
 */
package ir.evdalin.ramadan_ringtone_wallpaper_pro;

import android.Manifest;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import co.ronash.pushe.Pushe;

import com.google.analytics.tracking.android.EasyTracker;
import com.sdsmdg.tastytoast.TastyToast;

import ir.adad.client.Adad;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * As a ListActivity it gets its rows, adapter and onListItemClick callback from the framework. It
 * keeps one MediaPlayer and the tap state in fields that live across clicks.
 */
public class MainActivity extends ListActivity {

    // folder name
    public static final String folder_name_in_sdcard = "Ramadanapp";
    // last tapped item, and the row last opened in the dialog
    private long  id_previous_click = -1;
    private View previousView = null;
    // media player that play ringstone
    private MediaPlayer mPlayer = null;
    // is ringstone? alarm? notification ?
    private static final String Ringtone = "RINGTONE";
    private static final String Notification = "NOTIFICATION";
    private static final String Alarm = "ALARM";
    //Permission response code
    private final static int REQUEST_WRITE_SETTINGS = 113;
    /**
     * The request code is handed back to onRequestPermissionsResult, which uses it to pick the
     * branch that runs after the user answers.
     */
    private final static int REQUEST_WRITE_STORAGE = 112;

    /**
     * Builds the folder path from the external storage root plus the folder name, so for
     * "Ramadanapp" it is the root followed by "/Ramadanapp". This is called from onCreate and
     * again after a storage grant, and the existence check stops a second copy once the folder is
     * there.
     */
    private void createFolder(String folderName) {
        String path = Environment.getExternalStorageDirectory() + "/" + folderName;
        // The copy runs only when folderExists reports false for the folder path. In that case
        // the folder is created and every raw resource is copied into it. Each checked exception
        // is only logged, so a failed copy leaves the folder partly filled, and the app carries
        // on.
        if (!createRingtoneList.folderExists(path)) {
            createRingtoneList.createSDcardFolder(folderName);
            try {
                moveRingtoneToSDcard();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Maps a list position in the range 0 to 39 to its raw resource id. Any other position returns
     * 0, and a resource id of 0 makes MediaPlayer.create return null, which then crashes
     * playringstone at start(). This switch must keep the same order as ringtoneTitles,
     * getFileNameRingstone and getRingstoneName.
     */
    private int getIDRingstone(int position) {
        int id = 0;

        switch (position) {
            case 0:
                id = R.raw.ramadan_ringtone_1;
                break;
            case 1:
                id = R.raw.ramadan_ringtone_2;
                break;
            case 2:
                id = R.raw.ramadan_ringtone_3;
                break;
            case 3:
                id = R.raw.ramadan_ringtone_4;
                break;
            case 4:
                id = R.raw.ramadan_ringtone_5;
                break;
            case 5:
                id = R.raw.ramadan_ringtone_6;
                break;
            case 6:
                id = R.raw.ramadan_ringtone_7;
                break;
            case 7:
                id = R.raw.ramadan_ringtone_8;
                break;
            case 8:
                id = R.raw.ramadan_ringtone_9;
                break;
            case 9:
                id = R.raw.ramadan_ringtone_10;
                break;
            case 10:
                id = R.raw.ramadan_ringtone_11;
                break;
            case 11:
                id = R.raw.ramadan_ringtone_12;
                break;
            case 12:
                id = R.raw.ramadan_ringtone_13;
                break;
            case 13:
                id = R.raw.ramadan_ringtone_14;
                break;
            case 14:
                id = R.raw.ramadan_ringtone_15;
                break;
            case 15:
                id = R.raw.ramadan_ringtone_16;
                break;
            case 16:
                id = R.raw.ramadan_ringtone_17;
                break;
            case 17:
                id = R.raw.ramadan_ringtone_18;
                break;
            case 18:
                id = R.raw.ramadan_ringtone_19;
                break;
            case 19:
                id = R.raw.ramadan_ringtone_20;
                break;
            case 20:
                id = R.raw.ramadan_ringtone_21;
                break;
            case 21:
                id = R.raw.ramadan_ringtone_22;
                break;
            case 22:
                id = R.raw.ramadan_ringtone_23;
                break;
            case 23:
                id = R.raw.ramadan_ringtone_24;
                break;
            case 24:
                id = R.raw.ramadan_ringtone_25;
                break;
            case 25:
                id = R.raw.ramadan_ringtone_26;
                break;
            case 26:
                id = R.raw.ramadan_ringtone_27;
                break;
            case 27:
                id = R.raw.ramadan_ringtone_28;
                break;
            case 28:
                id = R.raw.ramadan_ringtone_29;
                break;
            case 29:
                id = R.raw.ramadan_ringtone_30;
                break;
            case 30:
                id = R.raw.ramadan_ringtone_31;
                break;
            case 31:
                id = R.raw.ramadan_ringtone_32;
                break;
            case 32:
                id = R.raw.ramadan_ringtone_33;
                break;
            case 33:
                id = R.raw.ramadan_ringtone_34;
                break;
            case 34:
                id = R.raw.ramadan_ringtone_35;
                break;
            case 35:
                id = R.raw.ramadan_ringtone_36;
                break;
            case 36:
                id = R.raw.ramadan_ringtone_37;
                break;
            case 37:
                id = R.raw.ramadan_ringtone_38;
                break;
            case 38:
                id = R.raw.ramadan_ringtone_39;
                break;
            case 39:
                id = R.raw.ramadan_ringtone_40;
                break;
            default:
                break;
        }
        return id;
    }

    /**
     * Each string is the name of the R.raw field at the same position in getIDRingstone.
     * moveRingtoneToSDcard names each copied file after its field name, so position 4 gives
     * "ramadan_ringtone_5", and setRingstone and the share button build the copy's path from it.
     * Positions outside 0 to 39 return "", which makes setRingstone point at a file named only
     * ".mp3".
     */
    private String getFileNameRingstone(int position) {
        String id = "";

        switch (position) {
            case 0:
                id = "ramadan_ringtone_1";
                break;
            case 1:
                id = "ramadan_ringtone_2";
                break;
            case 2:
                id = "ramadan_ringtone_3";
                break;
            case 3:
                id = "ramadan_ringtone_4";
                break;
            case 4:
                id = "ramadan_ringtone_5";
                break;
            case 5:
                id = "ramadan_ringtone_6";
                break;
            case 6:
                id = "ramadan_ringtone_7";
                break;
            case 7:
                id = "ramadan_ringtone_8";
                break;
            case 8:
                id = "ramadan_ringtone_9";
                break;
            case 9:
                id = "ramadan_ringtone_10";
                break;
            case 10:
                id = "ramadan_ringtone_11";
                break;
            case 11:
                id = "ramadan_ringtone_12";
                break;
            case 12:
                id = "ramadan_ringtone_13";
                break;
            case 13:
                id = "ramadan_ringtone_14";
                break;
            case 14:
                id = "ramadan_ringtone_15";
                break;
            case 15:
                id = "ramadan_ringtone_16";
                break;
            case 16:
                id = "ramadan_ringtone_17";
                break;
            case 17:
                id = "ramadan_ringtone_18";
                break;
            case 18:
                id = "ramadan_ringtone_19";
                break;
            case 19:
                id = "ramadan_ringtone_20";
                break;
            case 20:
                id = "ramadan_ringtone_21";
                break;
            case 21:
                id = "ramadan_ringtone_22";
                break;
            case 22:
                id = "ramadan_ringtone_23";
                break;
            case 23:
                id = "ramadan_ringtone_24";
                break;
            case 24:
                id = "ramadan_ringtone_25";
                break;
            case 25:
                id = "ramadan_ringtone_26";
                break;
            case 26:
                id = "ramadan_ringtone_27";
                break;
            case 27:
                id = "ramadan_ringtone_28";
                break;
            case 28:
                id = "ramadan_ringtone_29";
                break;
            case 29:
                id = "ramadan_ringtone_30";
                break;
            case 30:
                id = "ramadan_ringtone_31";
                break;
            case 31:
                id = "ramadan_ringtone_32";
                break;
            case 32:
                id = "ramadan_ringtone_33";
                break;
            case 33:
                id = "ramadan_ringtone_34";
                break;
            case 34:
                id = "ramadan_ringtone_35";
                break;
            case 35:
                id = "ramadan_ringtone_36";
                break;
            case 36:
                id = "ramadan_ringtone_37";
                break;
            case 37:
                id = "ramadan_ringtone_38";
                break;
            case 38:
                id = "ramadan_ringtone_39";
                break;
            case 39:
                id = "ramadan_ringtone_40";
                break;
            default:
                break;
        }

        return id;
    }

    /**
     * Returns the label stored as the media-store TITLE and sent as the share subject. The list
     * rows show ringtoneTitles instead. The switch has no default case, so a position outside 0 to
     * 39 returns "".
     */
    private String getRingstoneName(int position) {
        String name = "";

        switch (position) {
            case 0:
                name = "رینگتون ماه رمضان شماره 1";
                break;

            case 1:
                name = "رینگتون ماه رمضان شماره 2";
                break;

            case 2:
                name = "رینگتون ماه رمضان شماره 3";
                break;

            case 3:
                name = "رینگتون ماه رمضان شماره 4";
                break;

            case 4:
                name = "رینگتون ماه رمضان شماره 5";
                break;

            case 5:
                name = "رینگتون ماه رمضان شماره 6";
                break;

            case 6:
                name = "رینگتون ماه رمضان شماره 7";
                break;

            case 7:
                name = "رینگتون ماه رمضان شماره 8";
                break;

            case 8:
                name = "رینگتون ماه رمضان شماره 9";
                break;

            case 9:
                name = "رینگتون ماه رمضان شماره 10";
                break;

            case 10:
                name = "رینگتون ماه رمضان شماره 11";
                break;

            case 11:
                name = "رینگتون ماه رمضان شماره 12";
                break;

            case 12:
                name = "رینگتون ماه رمضان شماره 13";
                break;

            case 13:
                name = "رینگتون ماه رمضان شماره 14";
                break;

            case 14:
                name = "رینگتون ماه رمضان شماره 15";
                break;

            case 15:
                name = "رینگتون ماه رمضان شماره 16";
                break;
            case 16:
                name = "رینگتون ماه رمضان شماره 17";
                break;
            case 17:
                name = "رینگتون ماه رمضان شماره 18";
                break;
            case 18:
                name = "رینگتون ماه رمضان شماره 19";
                break;
            case 19:
                name = "رینگتون ماه رمضان شماره 20";
                break;
            case 20:
                name = "رینگتون ماه رمضان شماره 21";
                break;
            case 21:
                name = "رینگتون ماه رمضان شماره 22";
                break;
            case 22:
                name = "رینگتون ماه رمضان شماره 23";
                break;
            case 23:
                name = "رینگتون ماه رمضان شماره 24";
                break;
            case 24:
                name = "رینگتون ماه رمضان شماره 25";
                break;
            case 25:
                name = "رینگتون ماه رمضان شماره 26";
                break;
            case 26:
                name = "رینگتون ماه رمضان شماره 27";
                break;
            case 27:
                name = "رینگتون ماه رمضان شماره 28";
                break;
            case 28:
                name = "رینگتون ماه رمضان شماره 29";
                break;
            case 29:
                name = "رینگتون ماه رمضان شماره 30";
                break;
            case 30:
                name = "رینگتون ماه رمضان شماره 31";
                break;
            case 31:
                name = "رینگتون ماه رمضان شماره 32";
                break;
            case 32:
                name = "رینگتون ماه رمضان شماره 33";
                break;
            case 33:
                name = "رینگتون ماه رمضان شماره 34";
                break;
            case 34:
                name = "رینگتون ماه رمضان شماره 35";
                break;
            case 35:
                name = "رینگتون ماه رمضان شماره 36";
                break;
            case 36:
                name = "رینگتون ماه رمضان شماره 37";
                break;
            case 37:
                name = "رینگتون ماه رمضان شماره 38";
                break;
            case 38:
                name = "رینگتون ماه رمضان شماره 39";
                break;
            case 39:
                name = "رینگتون ماه رمضان شماره 40";
                break;
        }

        return name;
    }

    /**
     * This is called only from the single-tap branch of onListItemClick. Releasing the previous
     * player first means at most one MediaPlayer holds audio resources at a time.
     */
    private void playringstone(int IDRingstone) {
        // The old player is released, whether it is still playing or has already finished.
        if (mPlayer != null)
            mPlayer.release();

        // MediaPlayer.create returns a player that is already prepared, so start can follow at
        // once without a prepare call.
        mPlayer = MediaPlayer.create(getBaseContext(), IDRingstone);
        mPlayer.start();
    }

    /**
     * Registers the copied file for one position in the media store, then makes that entry the
     * default sound for the given type. Only the three constants Ringtone, Notification and Alarm
     * select a type.
     */
    private void setRingstone(String name, String Ringstone_name, String TypeRingstone) {
        // The folder is written out here as "/Ramadanapp/" and does not come from
        // folder_name_in_sdcard. A change to that constant has to be made here as well, or this
        // path and the copied files will point to different folders.
        File ringtoneFile = new File(Environment.getExternalStorageDirectory() + "/Ramadanapp/" + name + ".mp3");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, Ringstone_name);
        // The size and duration columns are fixed constants, the same for each of the forty files.
        values.put(MediaStore.MediaColumns.SIZE, 215454);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.ARTIST, "");
        values.put(MediaStore.Audio.Media.DURATION, 230);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        // Each of the three flag blocks writes an explicit true or false. A known type therefore
        // marks exactly one of ringtone, notification or alarm, and any other string marks none of
        // them.
        if (TypeRingstone.equals(Ringtone))
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        else
            values.put(MediaStore.Audio.Media.IS_RINGTONE, false);

        if (TypeRingstone.equals(Notification))
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        else
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);

        if (TypeRingstone.equals(Alarm))
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
        else
            values.put(MediaStore.Audio.Media.IS_ALARM, false);

        // Picks the media-store audio table that matches this file path. The delete and the insert
        // both go to it.
        Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());

        // Removes any earlier row for the same file path before inserting. Setting the same clip
        // twice, even for a different type, therefore leaves one row, not a growing set of
        // duplicates.
        getContentResolver().delete(contentUri,
                MediaStore.MediaColumns.DATA + "=\"" + ringtoneFile.getAbsolutePath() + "\"", null);

        // Insert it into the database
        Uri uri = getContentResolver().insert(contentUri, values);


        // The insert above may return null. That null is then passed on unchanged as the new
        // default for the chosen type. Only these three type strings set a default. Any other
        // value still writes the media-store row, but leaves the device settings untouched.
        // Without the WRITE_SETTINGS grant this throws SecurityException, which the buttons catch.
        if (TypeRingstone.equals(Ringtone))
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
        else if (TypeRingstone.equals(Notification))
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
        else if (TypeRingstone.equals(Alarm))
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
    }

    /**
     * Walks the generated R.raw class by reflection, so every raw resource is copied, not only the
     * forty listed positions. A new raw file is picked up with no change here.
     */
    public void moveRingtoneToSDcard() throws IOException, IllegalAccessException {
        // copy every raw resource to the sdcard folder
        Field[] rawFields = R.raw.class.getFields();
        // Each iteration opens one resource stream and passes it to copyRingtonesToSDcard with the
        // field name as the target file name. An exception from any iteration stops the loop and
        // leaves the later resources uncopied.
        for (int i = 0; i < rawFields.length; i++) {
            // The fields of R.raw are static, so the object passed to getInt is ignored and the
            // field's int value, the resource id, is returned.
            InputStream ins = getResources().openRawResource(rawFields[i].getInt(rawFields[i]));
            createRingtoneList.copyRingtonesToSDcard(ins, rawFields[i].getName());
        }
    }

    /**
     * The array order defines the row positions. Index i here must describe the same clip as case
     * i in getIDRingstone, getFileNameRingstone and getRingstoneName, and its forty entries set
     * how many rows the adapter shows.
     */
    static final String[] ringtoneTitles = new String[]{
            "رینگتون ماه رمضان شماره 1",//0
            "رینگتون ماه رمضان شماره 2",//1
            "رینگتون ماه رمضان شماره 3",//2
            "رینگتون ماه رمضان شماره 4",//3
            "رینگتون ماه رمضان شماره 5",//4
            "رینگتون ماه رمضان شماره 6",//5
            "رینگتون ماه رمضان شماره 7",//6
            "رینگتون ماه رمضان شماره 8",//7
            "رینگتون ماه رمضان شماره 9",//8
            "رینگتون ماه رمضان شماره 10",//9
            "رینگتون ماه رمضان شماره 11",//10
            "رینگتون ماه رمضان شماره 12",//11
            "رینگتون ماه رمضان شماره 13", //12
            "رینگتون ماه رمضان شماره 14", //13
            "رینگتون ماه رمضان شماره 15", //14
            "رینگتون ماه رمضان شماره16", //15
            "رینگتون ماه رمضان شماره 17", //16
            "رینگتون ماه رمضان شماره 18", //17
            "رینگتون ماه رمضان شماره 19", //18
            "رینگتون ماه رمضان شماره 20", //19
            "رینگتون ماه رمضان شماره 21", //20
            "رینگتون ماه رمضان شماره 22",  //21
            "رینگتون ماه رمضان شماره 23",  //22
            "رینگتون ماه رمضان شماره 24",  //23
            "رینگتون ماه رمضان شماره 25",  //24
            "رینگتون ماه رمضان شماره 26",  //25
            "رینگتون ماه رمضان شماره 27",  //26
            "رینگتون ماه رمضان شماره 28",  //27
            "رینگتون ماه رمضان شماره 29",  //28
            "رینگتون ماه رمضان شماره 30",  //29
            "رینگتون ماه رمضان شماره 31",  //30
            "رینگتون ماه رمضان شماره 32",  //31
            "رینگتون ماه رمضان شماره 33",  //32
            "رینگتون ماه رمضان شماره 34",  //33
            "رینگتون ماه رمضان شماره 35",  //34
            "رینگتون ماه رمضان شماره 36",  //35
            "رینگتون ماه رمضان شماره 37",  //36
            "رینگتون ماه رمضان شماره 38",  //37
            "رینگتون ماه رمضان شماره 39",  //38
            "رینگتون ماه رمضان شماره 40"  //39
    };

    /**
     * Super is not called. Back always shows the hint toast, opens ExitActivity and finishes this
     * activity, so this screen leaves the back stack.
     */
    @Override
    public void onBackPressed() {
        TastyToast.makeText(getApplicationContext(), "برای رفتن به صفحه اصلی کلید بازگشت را دوباره فشار دهید.", TastyToast.LENGTH_LONG, TastyToast.INFO);
        Intent intent = new Intent(MainActivity.this, ExitActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The push and ad SDKs are initialized before any permission prompt, so they start even if
        // the user later denies storage access.
        super.onCreate(savedInstanceState);
// ---------------------- PUSH  ----------------------------------------
        Pushe.initialize(this, true);

// ------------  ADAD AD  ----------------------------------
        Adad.initialize(getApplicationContext());

// -------  ask runtime permission write storage  ----------
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permissions exist only from API 23 on. Below that, the storage permission
            // from the manifest is granted at install, and the else branch runs the folder work
            // directly.
            boolean hasPermission = (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            if (!hasPermission) {
                // The request is asynchronous. Its answer arrives in onRequestPermissionsResult
                // under REQUEST_WRITE_STORAGE, and the granted branch there repeats the folder
                // work.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_WRITE_STORAGE);
            } else {
                Thread tJoinDB = new Thread(new Runnable() {
                    public void run() {
                    }
                });
                tJoinDB.start();

                Thread tDelDB = new Thread(new Runnable() {
                    public void run() {
                    }
                });
                tDelDB.start();

                // ساخت فولدر
                Thread tMkDir = new Thread(new Runnable() {
                    // Runs on its own thread so the file-system check does not block the UI
                    // thread, and nothing later waits for it.
                    public void run() {

                        File folder;

                        folder = new File(Environment.getExternalStorageDirectory().getPath() + "/i Favorite/");


                        // mkdir creates only the last path segment, and its boolean result is
                        // ignored, so a failure is silent.
                        if (!folder.exists()) {
                            folder.mkdir();
                        }
                    }
                });
                tMkDir.start();
            }

        } else {
            Thread tJoinDB = new Thread(new Runnable() {
                public void run() {

                }
            });
            tJoinDB.start();


            Thread tDelDB = new Thread(new Runnable() {
                public void run() {
                }
            });
            tDelDB.start();

// ساخت فولدر
            Thread tMkDir = new Thread(new Runnable() {
                public void run() {

                    File folder;

                    folder = new File(Environment.getExternalStorageDirectory().getPath() + "/i Favorite/");


                    if (!folder.exists()) {
                        folder.mkdir();
                    }



                }
            });
            tMkDir.start();
        }

        // Setting a default sound through RingtoneManager needs the write-settings grant, which on
        // API 23 and above is granted on a system settings screen and not through a runtime
        // dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                // A package URI makes the settings screen open on this app's own entry. The
                // activity stays underneath and carries on with the code below while that screen
                // is shown.
                intent.setData(Uri.fromParts("package", this.getPackageName(), null));
                startActivity(intent);
                TastyToast.makeText(getApplicationContext(), "Please accept this permission ! \n لطفا مجوز را برای استفاده از برنامه فعال نمایید", TastyToast.LENGTH_LONG, 5);
                TastyToast.makeText(getApplicationContext(), "Please accept this permission ! \n لطفا مجوز را برای استفاده از برنامه فعال نمایید", TastyToast.LENGTH_LONG, 5);
            }
        }


        // This runs even when the storage permission has not been granted yet. On API 23 and
        // above, the first launch may then fail to create the folder and copy the files; the
        // grant in onRequestPermissionsResult runs it again.
        createFolder(folder_name_in_sdcard);

        // MobileAdapter gets the activity, the row layout and ringtoneTitles. The position passed
        // to onListItemClick is the index into that array.
        setListAdapter(new MobileAdapter(this, R.layout.activity_main, ringtoneTitles));
        ListView lv = getListView();
        // Single-choice mode and the selector drawable keep the tapped row highlighted between
        // taps.
        lv.setSelector(R.drawable.item_select);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        Drawable d = getResources().getDrawable(R.drawable.transperent_color);
        lv.setDivider(d);
        // The divider height and padding values are raw pixels, so their size on screen varies
        // with display density.
        lv.setDividerHeight(20);
        lv.setBackgroundResource(R.drawable.bg_r);
        lv.setPadding(30, 20, 30, 10);
        lv.setVerticalScrollBarEnabled(false);

    }

    /**
     * Releases the player that the last single tap left behind, which may still be playing, so its
     * audio resources are freed when the activity goes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null)
            mPlayer.release();
    }

    /**
     * The row's id decides the branch: an id that differs from id_previous_click plays the clip
     * and stores that id, while the same id again opens the settings dialog. The stored id changes
     * only in the play branch. For example, tap row A, then A, then A, then B: A plays, the dialog
     * opens twice, then B plays.
     */
    @Override
    protected void onListItemClick(ListView l, final View v, int position, final long id) {

        // Puts the row that last opened a dialog back onto the selector background before any
        // other row is marked.
        if (previousView != null) {
            previousView.setBackgroundResource(R.drawable.background_item);
            previousView.setBackgroundResource(R.drawable.item_select);
        }

        // a second click on the same item opens the dialog, a first click plays the ringtone
        if (id == id_previous_click) {
            // The label and file name are final locals because the button listeners below read
            // them after this method has returned.
            final String Ringstone_name = getRingstoneName(position);
            final String ringstone_file_name = getFileNameRingstone(position);

            // Remembering this row lets the next click give its background back. Meanwhile the row
            // shows the set_ringstone_bg drawable.
            previousView = v;
            v.setBackgroundResource(R.drawable.set_ringstone_bg);

            // A new Dialog is built on each repeat tap, with no title bar, using the dialog
            // layout, and it holds the four action buttons and the close image.
            final Dialog dialog_ringstone = new Dialog(this);
            dialog_ringstone.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog_ringstone.setContentView(R.layout.dialog);

            // when build is over 23
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The same permission check as in onCreate runs again here, so a storage grant
                // refused at launch can be asked for when the user next opens the dialog.
                boolean hasPermission = (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                if (!hasPermission) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_WRITE_STORAGE);
                } else {
                    Thread tJoinDB = new Thread(new Runnable() {
                        public void run() {
                        }
                    });
                    tJoinDB.start();

                    Thread tDelDB = new Thread(new Runnable() {
                        public void run() {
                        }
                    });
                    tDelDB.start();

                    // ساخت فولدر
                    Thread tMkDir = new Thread(new Runnable() {
                        public void run() {

                            File folder;

                            folder = new File(Environment.getExternalStorageDirectory().getPath() + "/i Favorite/");


                            if (!folder.exists()) {
                                folder.mkdir();
                            }
                        }
                    });
                    tMkDir.start();
                }

            } else {
                Thread tJoinDB = new Thread(new Runnable() {
                    public void run() {

                    }
                });
                tJoinDB.start();


                Thread tDelDB = new Thread(new Runnable() {
                    public void run() {
                    }
                });
                tDelDB.start();

// ساخت فولدر
                Thread tMkDir = new Thread(new Runnable() {
                    public void run() {

                        File folder;

                        folder = new File(Environment.getExternalStorageDirectory().getPath() + "/i Favorite/");


                        if (!folder.exists()) {
                            folder.mkdir();
                        }



                    }
                });
                tMkDir.start();
            }


            // The animation style is written into the window attributes before show, so it applies
            // when the dialog first appears.
            dialog_ringstone.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            // All four lookups assume that the dialog layout declares these ids. A missing id
            // gives null, and the setOnClickListener call below would then throw.
            Button button1 = dialog_ringstone.findViewById(R.id.button_ringtone);
            Button button2 = dialog_ringstone.findViewById(R.id.button_notification);
            Button button3 = dialog_ringstone.findViewById(R.id.button_alarm);
            Button button4 = dialog_ringstone.findViewById(R.id.button_share);

            ImageView skeleton = dialog_ringstone.findViewById(R.id.skeleton_img);

            // Each set button calls setRingstone with its own type constant. Only
            // SecurityException is caught, and the dialog stays open after a success or a failure.
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // setRingstone can throw SecurityException when the write-settings grant
                        // is missing. The catch then shows the permission message in place of the
                        // success toast.
                        setRingstone(ringstone_file_name, Ringstone_name, Ringtone);
                        TastyToast.makeText(getApplicationContext(), "Ringtone set. \n  آهنگ زنگ با موفقیت تنظیم شد.", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                    } catch (SecurityException e) {
                        TastyToast.makeText(getApplicationContext(), " برای تنظیم رینگتون ها به عنوان زنگ و ... نیاز به این دسترسی می باشد.", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                }
            });

            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        setRingstone(ringstone_file_name, Ringstone_name, Notification);
                        TastyToast.makeText(getApplicationContext(), "Notification sound set. \n صدای اعلان با موفقیت تنظیم شد.", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                    } catch (SecurityException e) {
                        TastyToast.makeText(getApplicationContext(), " برای تنظیم رینگتون ها به عنوان زنگ و ... نیاز به این دسترسی می باشد.", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                }
            });

            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        setRingstone(ringstone_file_name, Ringstone_name, Alarm);
                        TastyToast.makeText(getApplicationContext(), "Alarm sound set. \n   صدای هشدار با موفقیت تنظیم شد.", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                    } catch (SecurityException e) {
                        TastyToast.makeText(getApplicationContext(), " برای تنظیم رینگتون ها به عنوان زنگ و ... نیاز به این دسترسی می باشد.", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                }
            });

            // Shares the copied mp3 from the external folder, not the raw resource, so it relies
            // on createFolder having already copied the file.
            button4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("audio/*");


                    share.putExtra(Intent.EXTRA_SUBJECT, Ringstone_name);

                    // The URI is built from the same folder constant and file name that
                    // setRingstone uses, which points both at the same copy.
                    share.putExtra(
                            Intent.EXTRA_STREAM,
                            Uri.parse("file:///"
                                    + Environment.getExternalStorageDirectory()
                                    .getAbsolutePath()
                                    + "/" + folder_name_in_sdcard + "/" + ringstone_file_name + ".mp3"));

                    // A chooser makes the user pick the receiving app each time, and its title is
                    // the Persian text passed here.
                    startActivity(Intent.createChooser(share, "اشتراک با..."));

                }
            });

            // The skeleton image is the only control wired to dismiss. The set and share buttons
            // leave the dialog open.
            skeleton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_ringstone.dismiss();
                }
            });


            // The size is set after show, so this layout replaces the one computed from the
            // content view.
            dialog_ringstone.show();

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels;
            int width = metrics.widthPixels;
            Log.v("width",""+width);

            // Integer arithmetic sizes the window to six sevenths of the screen width and eighty
            // percent of its height. A 1080 by 1920 display gives 6480 / 7 = 925 by 153600 / 100 =
            // 1536 pixels.
            dialog_ringstone.getWindow().setLayout(6 * width / 7, 80 * height / 100);

        } else {
            // Storing the id here is what lets the next tap on the same row reach the dialog
            // branch.
            id_previous_click = id;

            playringstone(getIDRingstone(position));
        }
    }

    /**
     * reset stops a clip that is still sounding when the activity leaves the foreground and puts
     * the player back in its idle state. The next playringstone call releases that idle player and
     * creates a new one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null && mPlayer.isPlaying())
            mPlayer.reset();
    }


    /**
     * Only REQUEST_WRITE_STORAGE is handled. Any other request code falls out of the switch after
     * the super call, with no action taken.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE: {
                // An empty result array, as when the request is cancelled, is treated the same as
                // a denial and leads to the info toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Thread tJoinDB = new Thread(new Runnable() {
                        public void run() {

                        }
                    });
                    tJoinDB.start();


                    Thread tDelDB = new Thread(new Runnable() {
                        public void run() {
                        }
                    });
                    tDelDB.start();


                    // ساخت فولدر
                    Thread tMkDir = new Thread(new Runnable() {
                        public void run() {

                            File folder;
                            folder = new File(Environment.getExternalStorageDirectory().getPath() + "/i Favorite/");
                            if (!folder.exists()) {
                                folder.mkdir();
                            }
                        }
                    });
                    tMkDir.start();
                    // createFolder runs on the calling thread, after the folder thread is started
                    // but without waiting for it. This grant is what lets the copy succeed when
                    // the first attempt in onCreate ran without permission.
                    createFolder(folder_name_in_sdcard);


                } else {

                    TastyToast.makeText(getApplicationContext(), " برای تنظیم رینگتون ها به عنوان زنگ و ... نیاز به این دسترسی می باشد.", TastyToast.LENGTH_LONG, TastyToast.INFO);

                }
                return;
            }
        }


    }


    @Override
    protected void onStart() {
        super.onStart();
        // EasyTracker is told when the activity becomes visible, and onStop pairs this with
        // activityStop so each visible period is recorded once.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Matches the activityStart call in onStart, so every start reported to EasyTracker also
        // gets its stop.
        EasyTracker.getInstance(this).activityStop(this);
    }
}
