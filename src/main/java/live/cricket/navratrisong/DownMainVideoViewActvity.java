/*
 * Plays one video in an embedded YouTube player and lets the user save it as an MP4 file. The
 * video id is read from PreferenceManager in onCreate, and both the player listener and the
 * download button read that same VideoId field. A tap on the download button sends a GET to
 * downloadServiceUrl. requestDownloadUrl takes the first "url" from the JSON array reply, and
 * downloadVideo saves that address into an app-named folder on external storage. Banner and
 * interstitial ads are created in onCreate and destroyed in onDestroy, and back must be pressed
 * twice within two seconds to leave.
 */
package live.cricket.navratrisong;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.punjabi.videostatus.videostatus.R;

import cz.msebera.android.httpclient.Header;

import java.io.File;

import live.cricket.navratrisong.Utils.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownMainVideoViewActvity extends BaseActivity {

    public RelativeLayout downloadButton;

    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    /**
     * Starts empty and is filled from preferences in onCreate; both the download request and the
     * player read it later, so it must be set before either runs.
     */
    public String VideoId = "";
    /**
     * True for two seconds after a first back press; a second press inside that window finishes
     * the screen.
     */
    public boolean exitPending = false;

    /** Address of the download service; tests and the start point it at the loopback stand-in. */
    public static String downloadServiceUrl = "https://api.unblockvideos.com/youtube_downloader";

    /**
     * Shows a toast and then fetches url asynchronously, so this method returns before any reply
     * or download; the callbacks below handle the result.
     */
    public void requestDownloadUrl(String url) {
        Toast.makeText(this, "Processing Start.....", Toast.LENGTH_SHORT).show();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(url, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                if (response == null) {
                    return;
                }
                try {
                    JSONObject object = response.getJSONObject(0);
                    String url = object.getString("url");
                    Log.e("youtubelink", "onSuccess: " + url);
                    downloadVideo(url, "d");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
            }
        });
    }

    /**
     * Builds a 50 dp banner for the banner placement, adds it to banner_container and then loads
     * it. It must run after setContentView because it looks that container up. The listener
     * callbacks are empty, so load results are not acted on.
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
     * Creates the interstitial and starts loading it; this class never shows it and only releases
     * it in onDestroy.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_placement));
        interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 0 s arms the flag and a press at 1.5 s exits; if the second press
        // comes at 2.5 s, the reset has already run, so that press arms it again.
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
        setContentView(R.layout.downmain_video_view_activity);

        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // Asks only when access is missing and the system reports no rationale is due, which
            // is true on a first request and after the user chose not to be asked again; when a
            // rationale is due, nothing is requested.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }


        downloadButton = findViewById(R.id.download);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is built at tap time, so it uses the VideoId set below even though the
                // listener is registered first; an empty id still sends a request.
                requestDownloadUrl(downloadServiceUrl + "?id=" + VideoId + "&selector=mp4");
            }
        });

        // Set before the player becomes ready, since onReady loads whatever VideoId holds at that
        // moment.
        VideoId = PreferenceManager.Getsession_id();
        loadInterstitialAd();

        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Lets the player follow the activity lifecycle
        getLifecycle().addObserver(youTubePlayerView);

        // Plays the selected video in the player
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // Starts playback from 0 seconds.
                youTubePlayer.loadVideo(VideoId, 0.0F);
            }
        });
        loadBannerAd();
    }


    @Override
    public void onDestroy() {
        // Ads are released before super.onDestroy; the null checks cover an onCreate that stopped
        // before the ads were created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }


    /**
     * notice only selects how completion is told: "d" shows a toast naming the folder, and any
     * other value only logs the path.
     */
    public void downloadVideo(String url, String notice) {

        Toast.makeText(this, "Download Start.....", Toast.LENGTH_SHORT).show();

        // The target folder is the external storage root plus the app name string; any missing
        // parent folders are created on first use.
        File downloadDirectory = new File(Environment.getExternalStorageDirectory(), getApplicationContext().getString(R.string.app_name));

        if (!downloadDirectory.exists()) {
            downloadDirectory.mkdirs();
        }

        String currentFileName;

        // The current time in milliseconds keeps names apart between downloads; a clock of
        // 123456789 gives 123456789.mp4. Two starts in the same millisecond would get the same
        // name.
        currentFileName = System.currentTimeMillis() + ".mp4";

        // downloadDirectory and currentFileName are captured by the completion callback below, so
        // they must stay effectively final.
        VideoDownloadRequest request = VideoDownloader.download(url, downloadDirectory.getAbsolutePath(), currentFileName)
                .build();
        // The start, pause, cancel and progress listeners are all empty; only completion and error
        // give the user feedback.
        request.setOnStartListener(new DownloadStartListener() {
            @Override
            public void onStart() {
            }
        });
        request.setOnPauseListener(new DownloadPauseListener() {
            @Override
            public void onPause() {
            }

        });
        request.setOnCancelListener(new DownloadCancelListener() {
        });
        request.setOnProgressListener(new DownloadProgressListener() {
            @Override
            public void onProgress(DownloadProgress progress) {
            }

        });
        request.start(new DownloadCompleteListener() {
            @Override
            public void onDownloadComplete() {
                // Rebuilds the full path from the same folder and file name that were passed to
                // the download.
                String path = downloadDirectory.getAbsolutePath() + "/" + currentFileName;
                File imgFile = new File(path);
                BitmapFactory.decodeFile(imgFile.getPath());
                if (notice.equals("d")) {
                    Toast.makeText(getApplicationContext(), "Download Folder " + getString(R.string.app_name), Toast.LENGTH_SHORT).show();

                } else {
                    Log.d("my", downloadDirectory + currentFileName);
                }


            }

            @Override
            public void onError(DownloadError error) {
                // Every download error gives the same "error" toast, with no detail.
                Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
