/* Stand-in for the Facebook Audience Network SDK (not served): no ad is shown. */
package com.facebook.ads;

import android.content.Context;

/** An interstitial that never loads, so it is never shown. */
public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        // No ad network is reachable: the ad stays unloaded.
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return true;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        // Nothing was loaded, so nothing is released.
    }
}
