/*
 * Robolectric tests of the start screen reached through the manifest's launcher intent: its six
 * controls are visible and clickable, each opens its screen or link, and back must be pressed
 * twice within a window to leave. Each launch builds a fresh activity, so started activities are
 * read from that instance.
 */
package ir.evdalin.ramadan_ringtone_wallpaper_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Before
    public void signPackage() {
        // Robolectric gives the app no signatures, which the start screen logs.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new Signature[]{new Signature("0102")};
    }

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving the launcher activity instead of naming a class also checks which activity the
        // app opens with.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    @Test
    public void launchShowsTheSixControls() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashScreenActivity);
        for (int id : new int[]{R.id.ivStart, R.id.ivStart2, R.id.ivMore, R.id.ivMore1,
                R.id.ivShareApp, R.id.ratethisapp}) {
            assertEquals(View.VISIBLE, splash.findViewById(id).getVisibility());
            assertTrue(splash.findViewById(id).hasOnClickListeners());
        }
    }

    /**
     * A fresh launch per click, so the next started activity comes from that control alone.
     */
    private static Intent click(int id) throws Exception {
        Activity splash = launch();
        splash.findViewById(id).performClick();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void controlsOpenTheirScreens() throws Exception {
        assertEquals(wallActivity.class.getName(), click(R.id.ivStart).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), click(R.id.ivStart2).getComponent().getClassName());
        // The more and rate controls open plain http links.
        for (int id : new int[]{R.id.ivMore, R.id.ratethisapp}) {
            Intent link = click(id);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("http", link.getData().getScheme());
        }
        Intent search = click(R.id.ivShareApp);
        // ivShareApp opens a store search and ivMore1 a store details page, both pinned to the
        // store package.
        assertEquals("market://search?q=pub:evdalin", search.getDataString());
        assertEquals("com.android.vending", search.getPackage());
        Intent details = click(R.id.ivMore1);
        assertEquals("market://details?id=ir.evdalin.relaxingringtonepro", details.getDataString());
        assertEquals("com.android.vending", details.getPackage());

        // Opening the ringtone list also finishes the start screen.
        Activity splash = launch();
        splash.findViewById(R.id.ivStart2).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backTwiceWithinFourSecondsLeaves() throws Exception {
        Activity splash = launch();
        // The first back only shows a toast; the second finishes only while the window is open.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please click BACK again"));

        // Idling 4001 ms lets the four-second window lapse, so the next back only opens a new
        // window and the one after it leaves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4001));
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }
}
