/* Stand-in for the Mobile Ads SDK (an ad service): a request carries nothing, and no ad is fetched. */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
