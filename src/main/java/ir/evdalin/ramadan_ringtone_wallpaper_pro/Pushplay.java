/*
 * Opens the link from the "PushLink" extra with a view intent, pinned to the store package when
 * the "market" extra is "googleplay", and finishes at once so no screen of its own appears.
 */
package ir.evdalin.ramadan_ringtone_wallpaper_pro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class Pushplay extends Activity {
    String pushLink;
    String marketName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pushLink = getIntent().getStringExtra("PushLink");
        marketName = getIntent().getStringExtra("market");


        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pushLink));
        try {
            // A missing "market" extra throws here; the link then opens with no package set.
            if (marketName.equals("googleplay")) {
                intent.setPackage("com.android.vending");
   }
        } catch (Exception e) {
        }
        // Reached whether or not the package was set, so the link opens once either way.
        startActivity(intent);
        finish();



    }
}
