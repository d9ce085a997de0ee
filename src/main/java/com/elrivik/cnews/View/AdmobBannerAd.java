/*
 * Picks one of three banner slots in the given activity's layout at random, hides the other two
 * and loads an AdMob request into the chosen one. The constructor does all of this, so the
 * activity's content view must already hold adView1, adView2 and adView3 when it runs. loadRequest
 * attaches a listener that shows the banner once it has loaded and sends a new request when
 * loading fails.
 */
package com.elrivik.cnews.View;

import android.app.Activity;
import android.view.View;

import com.elrivik.cnews.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class AdmobBannerAd {

    private AdView adView3 = null, adView2 = null, adView1 = null;

    public AdmobBannerAd(final Activity activity) {
        // nextInt(4) yields 0 to 3, so 0 and 1 both pick adView1, which is shown half the time,
        // while adView2 (2) and adView3 (3) each get a quarter.
        final int num = new Random().nextInt(4);
        //adView1, adView2, adView3 finding by id from layout and set

        if (adView1 == null) {
            adView1 = activity.findViewById(R.id.adView1);
        }
        if (adView2 == null) {
            adView2 = activity.findViewById(R.id.adView2);
        }
        if (adView3 == null) {
            adView3 = activity.findViewById(R.id.adView3);
        }

        // random number to pick which banner ad is shown
        if (num <= 1) {
            adView1.setVisibility(View.VISIBLE);
            adView2.setVisibility(View.GONE);
            adView3.setVisibility(View.GONE);
            loadRequest(adView1);
        } else if (num == 2) {
            adView1.setVisibility(View.GONE);
            adView2.setVisibility(View.VISIBLE);
            adView3.setVisibility(View.GONE);
            loadRequest(adView2);
        } else {
            adView1.setVisibility(View.GONE);
            adView2.setVisibility(View.GONE);
            adView3.setVisibility(View.VISIBLE);
            loadRequest(adView3);
        }

    }

    /**
     * Builds a default request, starts loading it and then attaches the listener; a failed load
     * calls this method again for the same view.
     */
    private void loadRequest(final AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        //load
        adView.loadAd(adRequest);
        //Listener for ad loaded (show it) and failed (retry loading)
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                loadRequest(adView);
            }
        });
    }
}
