/*
 * Tests how MyPushListener turns a push's JSON content into an activity start, and how the link
 * and dialog screens open their link. The push helper runs the service with a content extra and
 * returns the application's next started activity, so null means the message started nothing. The
 * dialog test serves a real image from a local HTTP server and polls the main looper until the
 * downloaded bitmap reaches the view.
 */
package ir.evdalin.ramadan_ringtone_wallpaper_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * JSON names differ from the extra names: ax becomes ImageLink, titr Title, atitr aTitle, matn
     * MatnText, link ButtonLink and button ButtonText, while market keeps its name.
     */
    private static final String DIALOG_FIELDS = "\"ax\":\"http://127.0.0.1/a.png\",\"titr\":\"T\","
            + "\"atitr\":\"A\",\"matn\":\"M\",\"link\":\"https://link.example/x\",\"button\":\"B\","
            + "\"market\":\"bazaar\"";

    /** Delivers a push as the push stand-in does, and returns what it started, or null. */
    private static Intent push(String content) {
        Intent message = new Intent().putExtra("content", content);
        // startCommand passes no flags and start id 1; the service reads the JSON from the content
        // extra.
        Robolectric.buildService(MyPushListener.class, message).create().startCommand(0, 1);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void dialogKeysOpenTheirDialogWithTheSevenFields() {
        // Key 0 opens the closable dialog and key 3 the forced one; both must carry the same seven
        // extras.
        for (String[] key : new String[][]{{"0", Dialog.class.getName()}, {"3", Dialogforce.class.getName()}}) {
            Intent dialog = push("{\"key\":\"" + key[0] + "\"," + DIALOG_FIELDS + "}");
            assertEquals(key[1], dialog.getComponent().getClassName());
            // A start from a service has no task of its own, so NEW_TASK must be set.
            assertTrue((dialog.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            assertEquals("http://127.0.0.1/a.png", dialog.getStringExtra("ImageLink"));
            assertEquals("T", dialog.getStringExtra("Title"));
            assertEquals("A", dialog.getStringExtra("aTitle"));
            assertEquals("M", dialog.getStringExtra("MatnText"));
            assertEquals("https://link.example/x", dialog.getStringExtra("ButtonLink"));
            assertEquals("B", dialog.getStringExtra("ButtonText"));
            assertEquals("bazaar", dialog.getStringExtra("market"));
        }
    }

    @Test
    public void linkKeysOpenTheirScreen() {
        // Key 1 opens Push and key 4 Pushinsta, both with link and market; key 2 opens
        // Pushtelegram with only a link.
        String link = "\"link\":\"https://link.example/x\",\"market\":\"bazaar\"";
        Intent push = push("{\"key\":\"1\"," + link + "}");
        assertEquals(Push.class.getName(), push.getComponent().getClassName());
        assertEquals("https://link.example/x", push.getStringExtra("PushLink"));
        assertEquals("bazaar", push.getStringExtra("market"));
        Intent insta = push("{\"key\":\"4\"," + link + "}");
        assertEquals(Pushinsta.class.getName(), insta.getComponent().getClassName());
        assertEquals("bazaar", insta.getStringExtra("market"));
        Intent telegram = push("{\"key\":\"2\",\"link\":\"https://t.example/x\"}");
        assertEquals(Pushtelegram.class.getName(), telegram.getComponent().getClassName());
        assertEquals("https://t.example/x", telegram.getStringExtra("PushLink"));
    }

    @Test
    public void incompleteMessagesStartNothing() {
        // Each message lacks something: no fields, no key, a key 1 link without market, and a key
        // 0 dialog with only a title.
        assertNull(push("{}"));
        assertNull(push("{\"link\":\"https://link.example/x\",\"market\":\"bazaar\"}"));
        assertNull(push("{\"key\":\"1\",\"link\":\"https://link.example/x\"}"));
        assertNull(push("{\"key\":\"0\",\"titr\":\"T\"}"));
    }

    /**
     * Creating is enough, since these screens start their intent and finish in onCreate; exactly
     * one view of the link may be started, and it is returned so callers can check its package.
     */
    private static Intent open(Class<? extends Activity> screen, String market) {
        Intent intent = new Intent().putExtra("PushLink", "https://link.example/x");
        if (market != null) intent.putExtra("market", market);
        Activity activity = Robolectric.buildActivity(screen, intent).create().get();
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNull("opened twice", shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://link.example/x", started.getDataString());
        return started;
    }

    @Test
    public void linkScreensOpenTheLinkOnceInTheirMarket() {
        assertEquals("com.farsitel.bazaar", open(Push.class, "bazaar").getPackage());
        assertEquals("com.instagram.android", open(Pushinsta.class, "instagram").getPackage());
        assertEquals("com.android.vending", open(Pushplay.class, "googleplay").getPackage());
        assertEquals("org.telegram.messenger", open(Pushtelegram.class, null).getPackage());
        // An unknown or missing market leaves the package unset, so the system chooses the
        // handler.
        for (Class<? extends Activity> screen : new Class[]{Push.class, Pushinsta.class, Pushplay.class}) {
            assertNull(open(screen, "other").getPackage());
            assertNull(open(screen, null).getPackage());
        }
    }

    @Test
    public void dialogShowsThePushAndItsButtonOpensTheLink() throws Exception {
        // The drawable's raw bytes are served unchanged at /a.png.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.picc2)) {
            in.transferTo(png);
        }
        // Port 0 lets the system pick a free port, which the link reads back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        server.start();
        try {
            Intent intent = new Intent().putExtra("ImageLink",
                            "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png")
                    .putExtra("Title", "T").putExtra("aTitle", "A").putExtra("MatnText", "M")
                    .putExtra("ButtonLink", "https://link.example/x").putExtra("ButtonText", "B")
                    .putExtra("market", "googleplay");
            // setup runs through resume, so the download thread is already running when polling
            // starts.
            Activity dialog = Robolectric.buildActivity(Dialog.class, intent).setup().get();
            assertEquals("T", ((TextView) dialog.findViewById(R.id.push_title)).getText().toString());
            assertEquals("A", ((TextView) dialog.findViewById(R.id.push_atitle)).getText().toString());
            assertEquals("M", ((TextView) dialog.findViewById(R.id.push_matn)).getText().toString());
            assertEquals("B", ((TextView) dialog.findViewById(R.id.push_button)).getText().toString());

            ImageView image = dialog.findViewById(R.id.push_image);
            // Up to 100 rounds of 50 ms, about five seconds, each idling the main looper so the
            // posted setImageBitmap can run.
            for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The bitmap width must match the served image's 90 pixels.
            assertEquals(90, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

            dialog.findViewById(R.id.push_button).performClick();
            Intent opened = shadowOf(dialog).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("https://link.example/x", opened.getDataString());
            assertEquals("com.android.vending", opened.getPackage());
            assertTrue(dialog.isFinishing());
        } finally {
            // Stopping with delay 0 closes the server at once, also after a failed assertion.
            server.stop(0);
        }
    }

    @Test
    public void forcedDialogStaysOpenOnBack() {
        // The image download isn't awaited here; only back and the button are checked.
        Intent intent = new Intent().putExtra("ImageLink", "http://127.0.0.1:1/none.png")
                .putExtra("ButtonLink", "https://link.example/x").putExtra("ButtonText", "B");
        Activity dialog = Robolectric.buildActivity(Dialogforce.class, intent).setup().get();
        // Back does nothing in Dialogforce, so only the button finishes it.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.push_button).performClick();
        assertNotNull(shadowOf(dialog).getNextStartedActivity());
        assertTrue(dialog.isFinishing());
    }
}
