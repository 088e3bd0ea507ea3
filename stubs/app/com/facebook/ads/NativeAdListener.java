// Stand-in for the Facebook Audience Network SDK (ads are not rebuilt): no ad ever loads.
package com.facebook.ads;

public interface NativeAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onMediaDownloaded(Ad ad);
}
