package live.cricket.navratrisong;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The app's start (not a test: `mvn -q test -Dtest=StartApp`): with the web services' stand-in on
 * loopback, it runs the launcher, SplashActvity, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        VideoMainActivity.searchUrl = server.url("/youtube/v3/search");
        DownMainVideoViewActvity.downloadServiceUrl = server.url("/youtube_downloader");
        SplashActvity splash = Robolectric.buildActivity(SplashActvity.class).setup().get();
        System.out.println("Screen: " + splash.getTitle());
        ViewGroup buttons = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            System.out.println("  [button] " + ((TextView) buttons.getChildAt(i)).getText());
        }
        server.stop();
    }
}
