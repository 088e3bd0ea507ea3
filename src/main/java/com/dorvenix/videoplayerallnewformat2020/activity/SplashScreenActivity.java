/*
 * Splash screen that starts loading a full-screen AdMob interstitial. After a fixed delay it opens
 * StartActivity and shows the ad only if loading has finished by then. showAdmobFullAd creates and
 * configures the ad and must run before loadAdmobAd, which uses the field it fills. onDestroy
 * clears the Handler's pending callbacks, which removes the delayed task.
 */
package com.dorvenix.videoplayerallnewformat2020.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dorvenix.videoplayerallnewformat2020.AD.Ad_Key;
import com.dorvenix.videoplayerallnewformat2020.R;

public class SplashScreenActivity extends AppCompatActivity {

    // Splash screen timer
    private static int SPLASH_TIME_OUT = 5000;

    // Ad Mob Ad
    private InterstitialAd mInterstitialAdMob;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // The field must be assigned first, because loadAdmobAd calls loadAd on it.
        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();

        // Runs on the main thread after SPLASH_TIME_OUT (5000 ms), so the ad is shown only if it
        // loaded within those five seconds. finish then removes the splash from the back stack.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                Intent i = new Intent(SplashScreenActivity.this, StartActivity.class);
                startActivity(i);
                showAdmobInterstitial();
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // the user left before the delay: don't open the next screen
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void loadAdmobAd() {
        // load interstitial ad
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest);
    }

    private InterstitialAd showAdmobFullAd() {
        // This local shadows the field of the same name; onCreate stores the returned object in
        // the field.
        InterstitialAd mInterstitialAdMob = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAdMob.setAdUnitId(Ad_Key.AM_INTER);

        // Prepare an Interstitial Ad Listener
        mInterstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // load the next ad once this one is closed
                loadAdmobAd();
            }

            @Override
            public void onAdOpened() {
            }
        });
        return mInterstitialAdMob;
    }

    /**
     * When the ad is still loading or failed to load, nothing is shown and the move to the next
     * screen goes ahead without it.
     */
    private void showAdmobInterstitial() {
        // Show the ad if it's ready
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
}
