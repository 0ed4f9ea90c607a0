/*
 * Sets a drawable resource as the system wallpaper on a new thread and reports the outcome to the
 * caller's handler as an empty message, SUCCESS or FAIL. Each call starts its own thread.
 */
package ir.evdalin.ramadan_ringtone_wallpaper_pro;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

/**
 * Sets a drawable as the system wallpaper off the main thread and reports to the handler:
 * message 0 on success, 1 on failure.
 */
public class HeavyLifter {
    public static final int SUCCESS = 0;
    public static final int FAIL = 1;

    private final Context context;
    private final Handler callback;

    public HeavyLifter(Context context, Handler callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setResourceAsWallpaper(final int resId, final int width, final int height) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap image = BitmapFactory.decodeResource(context.getResources(), resId);
                    // Stretches to exactly width by height, ignoring aspect ratio; the wall test
                    // passes the screen size.
                    Bitmap scaled = Bitmap.createScaledBitmap(image, width, height, true);
                    WallpaperManager.getInstance(context).setBitmap(scaled);
                    callback.sendEmptyMessage(SUCCESS);
                } catch (Exception e) {
                    Log.e("HeavyLifter", "can't set wallpaper", e);
                    // An unknown resource id, such as the test's 0, or a failed wallpaper write
                    // ends here.
                    callback.sendEmptyMessage(FAIL);
                }
            }
        }).start();
    }
}
