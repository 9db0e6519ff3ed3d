package live.cricket.navratrisong;

import android.app.Application;

import live.cricket.navratrisong.Utils.PreferenceManager;

/**
 * Sets up the stored preferences once, when the app starts.
 */
public class VideoStatusApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceManager.init(this);
    }
}
