/*
 * Entry screen that starts the StartApp SDK with its own splash turned off and loads an
 * interstitial. go opens the home list, finishes this screen and, 200 ms later, shows a StartApp
 * ad and then the interstitial if it is ready. policy opens the privacy page without closing this
 * one.
 */
package live.cricket.navratrisong;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.punjabi.videostatus.videostatus.R;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class SplashActvity extends BaseActivity {

    public InterstitialAd interstitialAd;

    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_placement));
        interstitialAd.loadAd();
    }

    public final void showInterstitialDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // By the time this runs, finish() has already been called, and the application
                // context is what is passed.
                StartAppAd.showAd(getApplicationContext());
                // The interstitial is shown only when it exists, has loaded and is not
                // invalidated; otherwise only the StartApp ad is requested.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    if (interstitialAd.isAdInvalidated()) {
                        return;
                    }
                    // Show the ad
                    interstitialAd.show();

                }
            }
        },200);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getString(R.string.start_app_aduint), false);
        StartAppAd.disableSplash();
        setContentView(R.layout.spalsh_actvity);
        loadInterstitialAd();
    }
    public void go(View view) {

        Intent intent = new Intent(this, FirstMainActivity.class);
        startActivity(intent);
        // Scheduled before finish(), so the 200 ms delay elapses while the home screen starts.
        showInterstitialDelayed();
        finish();
    }
    public void policy(View view) {

        Intent intent = new Intent(this, PrivacyActvity.class);
        startActivity(intent);
    }
    /**
     * Returns the given activity's interstitial, which is null until that activity's onCreate has
     * run.
     */
    public static InterstitialAd getInterstitialAd(SplashActvity activity) {
        return activity.interstitialAd;
    }

}
