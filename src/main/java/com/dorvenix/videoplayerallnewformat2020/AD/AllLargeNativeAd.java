/*
 * Requests one Facebook Audience Network native ad using the id in Ad_Key.FB_NATIVE. The request
 * starts as soon as the method is called. When the ad arrives, the listener hides the given image
 * and appends the rendered ad to the given container. Errors, clicks, impressions and media
 * downloads are all ignored.
 */
package com.dorvenix.videoplayerallnewformat2020.AD;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public class AllLargeNativeAd {
    public static void FBLargeNative(final Activity activity, final ViewGroup viewGroup, final ImageView imageView) {
        final NativeAd nativeAd = new NativeAd(activity, Ad_Key.FB_NATIVE);
        nativeAd.setAdListener(new NativeAdListener() {

            // A load failure changes nothing, so the image stays visible and the container keeps
            // its current children.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                imageView.setVisibility(View.GONE);
                // The view is built from the library's 300-height template and added rather than
                // swapped in, so each successful call adds one more ad view to the container.
                viewGroup.addView(NativeAdView.render(activity, nativeAd, NativeAdView.Type.HEIGHT_300));
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        // Request an ad
        nativeAd.loadAd();
    }
}
