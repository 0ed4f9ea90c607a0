// Stand-in for the Pushe push service's listener, which no registry here serves. A push arrives
// as a start of the service whose intent carries the message's JSON in the extras "content" and
// "metadata"; onStartCommand parses them and hands them to onMessageReceived.
package co.ronash.pushe;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PusheListenerService extends Service {
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_METADATA = "metadata";

    public abstract void onMessageReceived(JSONObject content, JSONObject metadata);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_CONTENT)) {
            try {
                String metadata = intent.getStringExtra(EXTRA_METADATA);
                onMessageReceived(new JSONObject(intent.getStringExtra(EXTRA_CONTENT)),
                        new JSONObject(metadata == null ? "{}" : metadata));
            } catch (JSONException e) {
                Log.e("Pushe", "malformed push message", e);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
