// Stand-in for the Facebook Audience Network SDK (ads are not rebuilt): no ad ever loads.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

// An empty layout where a banner would be.
public class AdView extends LinearLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Requests nothing here, unlike the SDK, where this fetches a banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
