package ir.evdalin.ramadan_ringtone_wallpaper_pro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the pushed link and, when market is "bazaar", routes it to that store's package.
 */
public class Push extends Activity {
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
            if (marketName.equals("bazaar")) {
                intent.setPackage("com.farsitel.bazaar");
   }
        } catch (Exception e) {
        }
        // Reached on both paths, so the link opens once either way.
        startActivity(intent);
        finish();



    }
}
