/*
 * Shows the splash layout as a start menu. Six image views send their clicks to one onClick, which
 * opens the wallpaper or main screen (finishing the splash), opens a web link, or opens market
 * pages. onCreate initializes the Adad client, logs a Base64 SHA digest of each signing
 * certificate and wires the listeners. onStart and onStop report the activity to EasyTracker. Back
 * has to be pressed twice within four seconds to leave.
 */
package ir.evdalin.ramadan_ringtone_wallpaper_pro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;
import com.sdsmdg.tastytoast.TastyToast;

import ir.adad.client.Adad;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;


public class SplashScreenActivity extends Activity implements
		View.OnClickListener {
	ImageView startImage;
	ImageView moreImage;
	ImageView more1Image;
	ImageView shareAppImage;
	ImageView rateAppImage;
	private Button ratemyappButton;
	/**
	 * Set by the first Back press and cleared by the delayed reset; both run on the main thread.
	 */
	boolean backPressedOnce = false;

	@Override
	public void onBackPressed() {
		if (backPressedOnce) {
			super.onBackPressed();
			return;
		} else {
			backPressedOnce = true;
            TastyToast.makeText(getApplicationContext(), "Please click BACK again to exit \n   برای خروج کلید بازگشت را دوباره فشار دهید..." , TastyToast.LENGTH_SHORT, TastyToast.WARNING);




			// Handler() binds to the calling thread's Looper, here the main one. Example: a press
			// at 0 s shows the toast, and a second press at 3 s exits; if the second press comes
			// at 5 s, the flag was cleared at 4 s and the toast shows again.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					backPressedOnce = false;
				}
			}, 4000);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ratethisapp:
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://link.example/app")));
			break;


		case R.id.ivStart:
            // finish() below removes the splash, so Back from the next screen does not return
            // here.
            startActivity(new Intent(this, wallActivity.class));

			finish();
			break;

			case R.id.ivStart2:
				startActivity(new Intent(this, MainActivity.class));

				finish();
				break;

		case R.id.ivMore:
			startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://link.example/app")));
            break;
		// Despite the share id, this opens a market search for the publisher pinned to the store
		// package; startActivity throws ActivityNotFoundException when that package is not
		// installed.
		case R.id.ivShareApp: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent
                        .setData(Uri
                                .parse("market://search?q=pub:evdalin"));
                intent.setPackage("com.android.vending");
                startActivity(intent);

			break;
		}
		case R.id.ivMore1: {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=ir.evdalin.relaxingringtonepro"));

				intent.setPackage("com.android.vending");
				startActivity(intent);

			break;
		}


		default:
			break;
		}

	}




	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);

        Adad.initialize(getApplicationContext());



        startService(new Intent(this, MainActivity.class));


        try {
            // GET_SIGNATURES fills info.signatures; either caught exception only skips the
            // logging.
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A fresh digest for each signature keeps the hashes separate; "SHA" names SHA-1,
                // and Base64.DEFAULT ends the logged text with a newline.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("MY KEY HASH:",
                        Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

		// كد كردن دكمه ها
		startImage = findViewById(R.id.ivStart);
		startImage.setOnClickListener(this);
		// After this the field refers to ivStart2; ivStart keeps its listener, because the
		// listener is stored on the view itself.
		startImage = findViewById(R.id.ivStart2);
		startImage.setOnClickListener(this);
		moreImage = findViewById(R.id.ivMore);
		moreImage.setOnClickListener(this);
		more1Image = findViewById(R.id.ivMore1);
		more1Image.setOnClickListener(this);
		shareAppImage = findViewById(R.id.ivShareApp);
		shareAppImage.setOnClickListener(this);
		rateAppImage = findViewById(R.id.ratethisapp);
		rateAppImage.setOnClickListener(this);

	}


	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so EasyTracker sees each visible period of this
		// activity.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
