/* Stand-in for the Facebook Audience Network SDK (not served): no ad is shown. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner: loading reports an error to the listener, as no ad network is reachable. */
public class AdView extends View implements Ad {

    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    public void destroy() {
        listener = null;
    }
}
