/*
 * Plays one video in an embedded YouTube player; the video id comes from the "id" extra of the
 * starting intent. A banner is placed in banner_container and an interstitial is loaded, and both
 * are destroyed in onDestroy. Leaving needs two back presses within two seconds, tracked by
 * exitPending.
 */
package live.cricket.navratrisong;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.punjabi.videostatus.videostatus.R;

public class MainVideoViewActvity extends BaseActivity {

    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    /**
     * Stays empty when the intent has no extras; with extras but no "id" key, Bundle.getString
     * returns null. The player's onReady reads it later.
     */
    public String VideoId = "";
    public boolean exitPending = false;

    /**
     * Must run after setContentView, because it looks up banner_container; the listener callbacks
     * do nothing.
     */
    public final void loadBannerAd() {
        bannerAd = new AdView(
                this, getString(R.string.banner_placement), AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);

        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        bannerAd.loadAd();
    }


    /**
     * Loaded here but never shown in this class; onDestroy releases it.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_placement));
        interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 0 s arms the flag and a press at 1 s finishes; once 2000 ms pass,
        // the handler clears it, so the next press only arms again.
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_video_view_activity);

        Bundle bundle = getIntent().getExtras();
        // Without extras VideoId keeps its empty default.
        if (bundle != null) {
            VideoId = bundle.getString("id");
        }

        loadInterstitialAd();

        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Lets the player follow the activity lifecycle
        getLifecycle().addObserver(youTubePlayerView);

        // Plays the selected video in the player
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                youTubePlayer.loadVideo(VideoId, 0.0F);
            }
        });

        loadBannerAd();
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy; the null checks cover an onCreate that ended before the
        // ads were created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

}
