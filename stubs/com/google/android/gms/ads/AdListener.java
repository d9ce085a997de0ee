/* Stand-in for the Mobile Ads SDK (an ad service): the callbacks of a banner. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
