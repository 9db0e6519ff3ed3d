/* Stand-in for the StartApp ad SDK (not served): no ad is shown. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        Log.i("StartAppSDK", "stand-in SDK, no ads: " + appId);
    }
}
