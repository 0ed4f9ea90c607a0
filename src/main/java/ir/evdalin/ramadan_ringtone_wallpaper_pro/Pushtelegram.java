/*
 * Sends the PushLink extra as a view intent pinned to one messenger package, whatever the market
 * extra says, then finishes in onCreate, so it opens the link once.
 */
package ir.evdalin.ramadan_ringtone_wallpaper_pro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the pushed link in the Telegram app.
 */
public class Pushtelegram extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("PushLink")));
        intent.setPackage("org.telegram.messenger");
        startActivity(intent);
        finish();
    }
}
