/*
 * Receives push messages delivered through the Pushe service and turns a custom JSON payload into
 * at most one activity launch. The payload's "key" field picks the target: "0" and "3" pass seven
 * string fields to Dialog or Dialogforce, "1" and "4" pass link and market to Push or Pushinsta,
 * and "2" passes only the link to Pushtelegram. Any other key starts nothing. Every field is read
 * before its intent is built, so a missing field raises JSONException, which is logged, and no
 * activity starts.
 */
package ir.evdalin.ramadan_ringtone_wallpaper_pro;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import co.ronash.pushe.PusheListenerService;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MyPushListener extends PusheListenerService {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    @Override
    public void onMessageReceived(JSONObject content, JSONObject metadata) {
        // length() counts top-level names, so {} returns here, while any non-empty payload, even
        // one without "key", goes on to the try block.
        if (content.length() == 0) {
            // No custom content, nothing to handle
            return;
        }

        Log.i("Pushe", "Custom json Message: " + content.toString());
        try {
            // getString coerces the value to a string, so a numeric 0 also matches "0"; a missing
            // "key" throws JSONException.
            String key = content.getString("key");
            if (key.equals("0")) {
                String imageLink = content.getString("ax");
                String title = content.getString("titr");
                String atitle = content.getString("atitr");
                String matn = content.getString("matn");
                String buttonLink = content.getString("link");
                String buttonText = content.getString("button");
                String market = content.getString("market");

        Intent dialog=new Intent(getApplicationContext(),Dialog.class).putExtra("ImageLink",imageLink).putExtra("Title",title).putExtra("aTitle",atitle).putExtra("MatnText",matn).putExtra("ButtonLink",buttonLink).putExtra("ButtonText",buttonText).putExtra("market",market);
                // The service is not an Activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK or the platform throws.
                dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dialog);

    }else if (key.equals("1")) {
                String pushLink = content.getString("link");
                String market = content.getString("market");

                Intent push=new Intent(getApplicationContext(),Push.class).putExtra("PushLink",pushLink).putExtra("market",market);
                push.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(push);

            } else if (key.equals("2")) {

                String pushLinktelegram = content.getString("link");
                // Only the link is passed here; no market extra is set.
                Intent push=new Intent(getApplicationContext(),Pushtelegram.class).putExtra("PushLink",pushLinktelegram);
                push.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(push);

            }  else if (key.equals("4")) {
                         String  pushLinkinsta = content.getString("link");
                String  market = content.getString("market");
                // Pushinsta reads these "PushLink" and "market" extras in its onCreate.
                Intent push=new Intent(getApplicationContext(),Pushinsta.class).putExtra("PushLink",pushLinkinsta).putExtra("market",market);
                push.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(push);



            }else if (key.equals("3")) {
                String imageLink = content.getString("ax");
                String title = content.getString("titr");
                String atitle = content.getString("atitr");
                String matn = content.getString("matn");
                String buttonLink = content.getString("link");
                String buttonText = content.getString("button");
                        String market = content.getString("market");

                Intent forcedialog=new Intent(getApplicationContext(),Dialogforce.class).putExtra("ImageLink",imageLink).putExtra("Title",title).putExtra("aTitle",atitle).putExtra("MatnText",matn).putExtra("ButtonLink",buttonLink).putExtra("ButtonText",buttonText).putExtra("market",market);
                forcedialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(forcedialog);

            }
        }catch (JSONException e) {
                // Because the reads come before each startActivity, a failed read leaves no
                // activity started.
                Log.e("MYAPP", "unexpected JSON exception", e);
                return;}

    }


}
