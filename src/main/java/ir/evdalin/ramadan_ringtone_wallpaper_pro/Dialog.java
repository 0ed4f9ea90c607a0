/*
 * Fills the push dialog's texts from the starting intent's string extras and downloads its image
 * on a worker thread, posting the decoded bitmap back to the UI thread. The button turns the
 * ButtonLink extra into a view intent, pins it to an app package chosen by the market extra,
 * starts it and finishes the dialog.
 */
package ir.evdalin.ramadan_ringtone_wallpaper_pro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/**
 * Pushed message shown as a dialog: an image from ImageLink, Title, aTitle and MatnText, and a
 * button labelled ButtonText that opens ButtonLink, in the store that market names.
 */
public class Dialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_dialog);
        // Kept final so the click listener and the image thread can use it later; the listener
        // reads ButtonLink and market only at click time.
        final Intent extras = getIntent();

        ((TextView) findViewById(R.id.push_title)).setText(extras.getStringExtra("Title"));
        ((TextView) findViewById(R.id.push_atitle)).setText(extras.getStringExtra("aTitle"));
        ((TextView) findViewById(R.id.push_matn)).setText(extras.getStringExtra("MatnText"));
        Button button = findViewById(R.id.push_button);
        button.setText(extras.getStringExtra("ButtonText"));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(extras.getStringExtra("ButtonLink")));
                String market = extras.getStringExtra("market");
                // Only these three market values pick a package; any other value, or no market
                // extra, leaves the intent unpinned, so the system picks the handler.
                if ("bazaar".equals(market))
                    intent.setPackage("com.farsitel.bazaar");
                else if ("instagram".equals(market))
                    intent.setPackage("com.instagram.android");
                else if ("googleplay".equals(market))
                    intent.setPackage("com.android.vending");
                startActivity(intent);
                finish();
            }
        });

        final ImageView image = findViewById(R.id.push_image);
        final String imageLink = extras.getStringExtra("ImageLink");
        // The main thread may not do network reads and only the UI thread may touch views, so the
        // download runs here and the result goes through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(imageLink).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            image.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // A failed connection or read is only logged; the image stays empty while the
                    // texts and button still work.
                    Log.e("Dialog", "can't load " + imageLink, e);
                }
            }
        }).start();
    }
}
