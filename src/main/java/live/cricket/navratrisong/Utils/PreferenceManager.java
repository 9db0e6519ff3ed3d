package live.cricket.navratrisong.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.startapp.android.publish.adsCommon.StartAppAd;

import org.json.JSONArray;

import java.util.ArrayList;

import live.cricket.navratrisong.Model.ChannelData;

/**
 * The app's stored values: the last list of videos a tap came from and the tapped video's id.
 */
public class PreferenceManager {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("videostatus", Context.MODE_PRIVATE);
    }

    /** Stores the ids of the list as a JSON array. */
    public static void setMyList(ArrayList<ChannelData> list) {
        JSONArray ids = new JSONArray();
        for (ChannelData data : list) {
            ids.put(data.getVideoId());
        }
        preferences.edit().putString("my_list", ids.toString()).apply();
    }

    public static void Setsession_id(String id) {
        preferences.edit().putString("session_id", id).apply();
    }

    public static String Getsession_id() {
        return preferences.getString("session_id", "");
    }

    /** Shows a StartApp ad, as the splash screen does. */
    public static void showStartAppAd(Context context) {
        StartAppAd.showAd(context);
    }
}
