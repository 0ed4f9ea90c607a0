package ir.evdalin.ramadan_ringtone_wallpaper_pro;

import android.os.Bundle;

/**
 * The push dialog that must be answered: back and a touch outside don't close it, only its
 * button leaves.
 */
public class Dialogforce extends Dialog {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
    }
}
