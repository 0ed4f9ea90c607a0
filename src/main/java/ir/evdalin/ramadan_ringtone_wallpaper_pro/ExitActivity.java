package ir.evdalin.ramadan_ringtone_wallpaper_pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Where back from the ringtone list and the wallpaper screen lands: its button exits, and back
 * opens the main page.
 */
public class ExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit);
    }

    public void exit(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SplashScreenActivity.class));
        finish();
    }
}
