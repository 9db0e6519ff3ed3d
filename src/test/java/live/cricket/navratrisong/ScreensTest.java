/*
 * Robolectric tests that drive the screens through one another, the way a user would. Before each
 * test a fresh StandInServer starts, and the two static service addresses are pointed at it; after
 * each test it is stopped. The private helpers do the work a test can't do directly: tapFirstRow
 * lays out a list and clicks its first row to capture the next started Intent, search waits for
 * the results adapter's first change, playerLoads fakes network and player readiness to read the
 * player's JavaScript call, and await keeps running the main looper while loopj answers arrive.
 */
package live.cricket.navratrisong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.punjabi.videostatus.videostatus.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import live.cricket.navratrisong.Model.ChannelData;
import live.cricket.navratrisong.Utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** What each screen does, tested through the screens as they open each other. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * A new server for each test, on a free loopback port.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        // These statics outlive a test in the same JVM, so each test sets them again, and before
        // it builds any activity that reads them.
        VideoMainActivity.searchUrl = server.url("/youtube/v3/search");
        DownMainVideoViewActvity.downloadServiceUrl = server.url("/youtube_downloader");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherButtonsOpenHomeAndPolicy() {
        SplashActvity splash = Robolectric.buildActivity(SplashActvity.class).setup().get();
        // The assertions below rely on this layout: child 0 of the first content view opens the
        // home screen and child 1 opens the policy screen.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);

        // The policy button is pressed first because it leaves the splash open, while the home
        // button finishes the splash.
        buttons.getChildAt(1).performClick();
        assertEquals(PrivacyActvity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(splash.isFinishing());

        buttons.getChildAt(0).performClick();
        assertEquals(FirstMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyShowsPolicyPage() {
        PrivacyActvity privacy = Robolectric.buildActivity(PrivacyActvity.class).setup().get();
        assertEquals("Privacy Policy", privacy.getTitle().toString());
        assertEquals("https://sites.example/privacy-policy", shadowOf(privacy.webView).getLastLoadedUrl());
    }

    @Test
    public void homeListsSeventeenVideosAndTapPlaysTappedOne() {
        FirstMainActivity home = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        assertEquals(17, home.recyclerView.getAdapter().getItemCount());

        Intent play = tapFirstRow(home, home.recyclerView);
        assertEquals(MainVideoViewActvity.class.getName(), play.getComponent().getClassName());
        assertEquals(home.videoIds.get(0), play.getStringExtra("id"));
    }

    @Test
    public void searchBoxOpensResultsWithQuery() {
        FirstMainActivity home = Robolectric.buildActivity(FirstMainActivity.class).setup().get();
        Menu menu = new MenuBuilder(home);
        // MenuBuilder lets onCreateOptionsMenu run without a real toolbar, so the search item and
        // its SearchView can be reached directly.
        home.onCreateOptionsMenu(menu);

        home.onOptionsItemSelected(menu.findItem(R.id.search));
        assertEquals("Search Punjabi Video Status Video.....", ShadowToast.getTextOfLatestToast());

        ((SearchView) menu.findItem(R.id.search).getActionView()).setQuery("bhangra dance", true);
        Intent results = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoMainActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("bhangra dance", results.getStringExtra("q"));
    }

    @Test
    public void playerLoadsVideoAndLeavesOnSecondBackWithinTwoSeconds() throws Exception {
        MainVideoViewActvity player = Robolectric.buildActivity(MainVideoViewActvity.class,
                new Intent().putExtra("id", "XEmC13M5zDk")).setup().get();
        assertEquals("javascript:loadVideo('XEmC13M5zDk',0.0)", playerLoads(player));

        // The wait of 2.1 s is longer than the two-second window, so the press after it counts as
        // a first press again. Only the third press, made within the window of the second,
        // finishes the player.
        player.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        player.onBackPressed();
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void searchListsMatchingVideosAndTapPlaysOneForDownload() throws Exception {
        // The mixed case checks that matching ignores case, since the server lowercases both the
        // query and the titles.
        VideoMainActivity results = search("Bhangra DANCE");
        HashSet<String> ids = new HashSet<>();
        for (ChannelData video : results.adapter.videos) {
            ids.add(video.getVideoId());
        }
        // A set is compared because the order of the results is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("pWd3Bh4nG1a", "dF2lRmX8cVb")), ids);

        Intent play = tapFirstRow(results, results.recyclerView);
        assertEquals(DownMainVideoViewActvity.class.getName(), play.getComponent().getClassName());
        // Row 0 on screen is adapter item 0, so this is the id the tap should carry to the
        // download player.
        String tapped = results.adapter.videos.get(0).getVideoId();
        DownMainVideoViewActvity player = Robolectric.buildActivity(DownMainVideoViewActvity.class, play).setup().get();
        assertEquals("javascript:loadVideo('" + tapped + "',0.0)", playerLoads(player));
    }

    @Test
    public void searchWithoutMatchListsNone() throws Exception {
        assertEquals(0, search("no such video").adapter.getItemCount());
    }

    @Test
    public void downloadSavesCatalogVideoAsMp4() throws Exception {
        // downloadPlayer stores the id where the player reads it, so no intent extra is needed.
        // The toast shows once the file has been written.
        downloadPlayer("kT5rBh9Mx0z").downloadButton.performClick();
        await(() -> "Download Folder Punjabi Video Status".equals(ShadowToast.getTextOfLatestToast()));

        File[] saved = savedFiles();
        assertEquals(1, saved.length);
        // The saved name is only digits followed by .mp4.
        assertTrue(saved[0].getName().matches("\\d+\\.mp4"));
        try (InputStream served = new URL(server.url("/files/kT5rBh9Mx0z.mp4")).openStream()) {
            // The saved file must equal the served body byte for byte.
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(saved[0].toPath()));
        }
    }

    @Test
    public void downloadOfUnknownIdShowsErrorAndSavesNothing() throws Exception {
        // For an unknown id the download service answers an empty array, so there is no link to
        // fetch and an error toast is shown.
        downloadPlayer("unknownId00").downloadButton.performClick();
        await(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, savedFiles().length);
    }

    @Test
    public void downloadOfMissingLinkShowsError() throws Exception {
        // Skips the link lookup and fetches a path that the server answers with 404. The failure
        // handler deletes the partial file, so nothing is left behind.
        downloadPlayer("kT5rBh9Mx0z").downloadVideo(server.url("/files/gone.mp4"), "d");
        await(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, savedFiles().length);
    }

    private static Intent tapFirstRow(Activity activity, RecyclerView list) {
        // Robolectric creates no rows until the RecyclerView is measured and laid out. Without
        // these two calls getChildAt(0) would be null. The 4000-pixel height leaves room for
        // several rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the results screen for q and waits until the search has answered. */
    private static VideoMainActivity search(String q) throws InterruptedException {
        ActivityController<VideoMainActivity> controller =
                Robolectric.buildActivity(VideoMainActivity.class, new Intent().putExtra("q", q)).create();
        // A one-element array, because the observer can change it while the lambda passed to await
        // only reads an effectively final variable.
        boolean[] answered = {false};
        // This is registered after create() but before the answer can arrive: loopj posts the
        // answer to the paused main looper, and await only runs that looper later.
        controller.get().adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        controller.start().resume().visible();
        await(() -> answered[0]);
        return controller.get();
    }

    private static DownMainVideoViewActvity downloadPlayer(String id) {
        // Grants write access to external storage, so the download can save its file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferenceManager.Setsession_id(id);
        return Robolectric.buildActivity(DownMainVideoViewActvity.class).setup().get();
    }

    private static File[] savedFiles() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "Punjabi Video Status").listFiles();
        // listFiles gives null when the folder was never made, as when nothing has been
        // downloaded.
        return files == null ? new File[0] : files;
    }

    /** Makes the player ready, as its page would, and returns what it then asks its page to run. */
    private static String playerLoads(Activity activity) throws Exception {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // Every registered network callback is told a network is available, so a player that waits
        // for the network goes on.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = findWebView(activity.findViewById(R.id.youtube_player_view));
        // The bridge is reached by reflection, so the test needs only the interface name it was
        // registered under and the name of its sendReady method.
        Object bridge = shadowOf(page).getJavascriptInterface("YouTubePlayerBridge");
        bridge.getClass().getMethod("sendReady").invoke(bridge);
        shadowOf(Looper.getMainLooper()).idle();
        // The last URL the page loaded is the javascript: call that the player made once it was
        // ready.
        return shadowOf(page).getLastLoadedUrl();
    }

    /**
     * Depth-first search that returns the first WebView under view, or null when there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets loopj's answers reach the main thread until done holds, for at most ten seconds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds in all. Each round runs the callbacks
        // posted to the main looper, then sleeps so loopj's threads can progress.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails the test if the condition never became true within the time limit.
        assertTrue(done.getAsBoolean());
    }
}
