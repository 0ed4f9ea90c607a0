/*
 * Shows a full-screen preview of ten bundled images, lets the user step through them in a loop and
 * sets the previewed one as the wallpaper. currentPosition links the two: the navigation methods
 * update it through changePreviewImage, and setAsWallpaper reads it. The wallpaper work goes to
 * HeavyLifter together with wallpaperHandler, whose SUCCESS and FAIL codes become toasts. onStart
 * and onStop report the screen's visibility to EasyTracker.
 */
package ir.evdalin.ramadan_ringtone_wallpaper_pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.sdsmdg.tastytoast.TastyToast;

import ir.adad.client.Adad;

import java.util.ArrayList;
import java.util.List;

public class wallActivity extends Activity {


    private static final int LAST_IMAGE_INDEX;
    /**
     * A list's order sets each image's position, so an image added here is reached by navigation
     * without other changes.
     */
    private static final List<Integer> backgrounds = new ArrayList<>();

    static {
        backgrounds.add(R.drawable.picc1);
        backgrounds.add(R.drawable.picc2);
        backgrounds.add(R.drawable.picc3);
        backgrounds.add(R.drawable.picc4);
        backgrounds.add(R.drawable.picc5);
        backgrounds.add(R.drawable.picc6);
        backgrounds.add(R.drawable.picc7);
        backgrounds.add(R.drawable.picc8);
        backgrounds.add(R.drawable.picc9);
        backgrounds.add(R.drawable.picc10);
        // Ten images give 9, and both navigation methods wrap against it.
        LAST_IMAGE_INDEX = backgrounds.size() - 1;
    }

    /**
     * A new instance starts at 0, so onCreate previews the first image.
     */
    private int currentPosition = 0;
    /**
     * Read once in onCreate, then used both as the preview's minimum size and as the target size
     * passed to setResourceAsWallpaper.
     */
    private int screenWidth, screenHeight;
    private HeavyLifter heavyLifter;
    private LinearLayout backgroundPreview;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the toasts run on the UI thread whatever thread sends the message.
     */
    private Handler wallpaperHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HeavyLifter.SUCCESS:
                    TastyToast.makeText(getApplicationContext(), "Wallpaper set \n  \u062a\u0635\u0648\u06cc\u0631 \u0632\u0645\u06cc\u0646\u0647 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062a\u0646\u0638\u06cc\u0645 \u0634\u062f", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);

                    break;
                // Failure shows two toasts: a short plain Toast and a long TastyToast.
                case HeavyLifter.FAIL:
                    Toast.makeText(wallActivity.this, "Uh oh, can't do that right now", Toast.LENGTH_SHORT).show();
                    TastyToast.makeText(getApplicationContext(), "can't do that right now \n \u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u0646\u0645\u0627\u06cc\u06cc\u062f", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    break;
                // Any other code gets the default Handler behaviour.
                default:
                    super.handleMessage(msg);
            }
        }

    };

    /**
     * position must be in 0..LAST_IMAGE_INDEX, or get throws. It is stored so that setAsWallpaper
     * applies the image being previewed.
     */
    public void changePreviewImage(int position) {
        currentPosition = position;
        int background = backgrounds.get(position);
        backgroundPreview.setBackgroundResource(background);
        Log.d("Main", "Current position: " + position);
    }

    /**
     * From 9 it wraps to 0; from 3 it goes to 4.
     */
    public void gotoNextImage(View v) {
        int newPosition = currentPosition + 1;
        if (currentPosition == LAST_IMAGE_INDEX)
            changePreviewImage(0);
        else
            changePreviewImage(newPosition);
    }

    /**
     * From 0, newPosition is -1, so it wraps to LAST_IMAGE_INDEX, 9.
     */
    public void gotoPreviousImage(View v) {
        int newPosition = currentPosition - 1;

        if (newPosition < 0)
            changePreviewImage(LAST_IMAGE_INDEX);
        else
            changePreviewImage(newPosition);
    }

    @Override
    public void onBackPressed() {

        // Instead of the default back behaviour, this shows an info toast, opens ExitActivity and
        // closes this screen.
        TastyToast.makeText(getApplicationContext(), "\u0628\u0631\u0627\u06cc \u0631\u0641\u062a\u0646 \u0628\u0647 \u0635\u0641\u062d\u0647 \u0627\u0635\u0644\u06cc \u06a9\u0644\u06cc\u062f \u0628\u0627\u0632\u06af\u0634\u062a \u0631\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0641\u0634\u0627\u0631 \u062f\u0647\u06cc\u062f.", TastyToast.LENGTH_LONG, TastyToast.INFO);

        Intent i = new Intent(wallActivity.this, ExitActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainn);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        Adad.initialize(getApplicationContext());

        backgroundPreview = findViewById(R.id.backgroundPreview);
        // Sizing the preview to the screen's pixel size makes it fill the display.
        backgroundPreview.setMinimumHeight(screenHeight);
        backgroundPreview.setMinimumWidth(screenWidth);
        // This must follow the findViewById call, because changePreviewImage sets the background
        // on backgroundPreview.
        changePreviewImage(currentPosition);

        heavyLifter = new HeavyLifter(this, wallpaperHandler);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with activityStop in onStop, so the tracker sees each visible period.
        EasyTracker.getInstance(this)

                .activityStart(
                        this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this)

                .activityStop(
                        this);
    }

    /**
     * Applies the image being previewed, as tracked by currentPosition.
     */
    public void setAsWallpaper(View v) {
        int wallpaper = backgrounds.get(currentPosition);
        heavyLifter.setResourceAsWallpaper(wallpaper, screenWidth, screenHeight);



    }
}
