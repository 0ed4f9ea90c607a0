/*
 * Robolectric tests of wallActivity's image gallery, its set-as-wallpaper action through
 * HeavyLifter and the activity's handler, and back navigation through ExitActivity. The preview is
 * compared by the resource id its background was made from, and results from the worker thread are
 * awaited by polling toasts while idling the main looper.
 */
package ir.evdalin.ramadan_ringtone_wallpaper_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallActivityTest {

    /**
     * Compares resource ids rather than pixels to tell which image the preview shows.
     */
    private static int previewed(Activity wall) {
        return shadowOf(wall.findViewById(R.id.backgroundPreview).getBackground()).getCreatedFromResId();
    }

    @Test
    public void galleryStartsOnTheFirstImageAndWraps() {
        // The gallery starts on picc1; previous from it wraps to picc10, and next from picc10
        // wraps back to picc1.
        Activity wall = Robolectric.buildActivity(wallActivity.class).setup().get();
        assertEquals(R.drawable.picc1, previewed(wall));
        wall.findViewById(R.id.previous).performClick();
        assertEquals(R.drawable.picc10, previewed(wall));
        wall.findViewById(R.id.next).performClick();
        assertEquals(R.drawable.picc1, previewed(wall));
        wall.findViewById(R.id.next).performClick();
        assertEquals(R.drawable.picc2, previewed(wall));
    }

    @Test
    public void setAsWallpaperSetsThePreviewScaledToTheScreen() throws Exception {
        Activity wall = Robolectric.buildActivity(wallActivity.class).setup().get();
        // Next moves the preview to picc2, so picc2 is what must be set, scaled.
        wall.findViewById(R.id.next).performClick();
        wall.findViewById(R.id.set_wallpaper).performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(wall);
        // The wallpaper is set on a worker thread and its result returns through a handler on the
        // main looper, so the loop idles that looper up to 100 times 50 ms until the success toast
        // shows.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Wallpaper set"));
        Bitmap set = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
        DisplayMetrics screen = wall.getResources().getDisplayMetrics();
        // Width and height must equal the display's, and the corner pixel must match picc2's.
        assertEquals(screen.widthPixels, set.getWidth());
        assertEquals(screen.heightPixels, set.getHeight());
        assertEquals(BitmapFactory.decodeResource(wall.getResources(), R.drawable.picc2).getPixel(0, 0),
                set.getPixel(0, 0));
    }

    @Test
    public void aWallpaperThatCannotBeSetShowsTheFailureToasts() throws Exception {
        Activity wall = Robolectric.buildActivity(wallActivity.class).setup().get();
        // Reaches the private handler so a HeavyLifter reports into it directly; resource id 0
        // names no drawable, so the attempt fails and sends FAIL.
        Field handler = wallActivity.class.getDeclaredField("wallpaperHandler");
        handler.setAccessible(true);
        new HeavyLifter(wall, (Handler) handler.get(wall)).setResourceAsWallpaper(0, 10, 10);
        // The failure shows two toasts, so the loop waits for both; the first has the exact Uh oh
        // text and the latest starts with can't do that.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.showedToast("Uh oh, can't do that right now"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("can't do that right now"));
    }

    @Test
    public void backLeavesForTheExitScreenWhoseBackOpensTheStart() {
        Activity wall = Robolectric.buildActivity(wallActivity.class).setup().get();
        // Back finishes the gallery and opens the exit screen; back there opens the start screen,
        // and its exit button finishes it.
        wall.onBackPressed();
        assertTrue(wall.isFinishing());
        assertEquals(ExitActivity.class.getName(),
                shadowOf(wall).getNextStartedActivity().getComponent().getClassName());

        Activity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.onBackPressed();
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        Activity exit2 = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit2.findViewById(R.id.exit).performClick();
        assertTrue(exit2.isFinishing());
    }
}
