/* Stand-in for the StartApp ad SDK (not served): no ad is shown. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void disableSplash() {
        Log.i("StartAppAd", "stand-in: no splash ad");
    }

    public static boolean showAd(Context context) {
        Log.i("StartAppAd", "stand-in: no ad to show");
        return false;
    }
}
