/*
 * Stand-in for the Mobile Ads SDK (an ad service): a full-screen ad that fetches nothing. It counts
 * as loaded once the main thread has handled the request; show() logs "shown" under the tag
 * "InterstitialAd" and uses it up, as a real interstitial is shown once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("InterstitialAd", "shown");
        }
    }
}
