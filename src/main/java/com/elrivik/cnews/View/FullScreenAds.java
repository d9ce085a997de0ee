package com.elrivik.cnews.View;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Each instance requests an interstitial; showAds() shows the last one requested once it has
 * loaded.
 */
public class FullScreenAds {
    private static InterstitialAd interstitialAd;

    public FullScreenAds(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showAds() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
