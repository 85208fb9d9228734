/*
 * Stand-in for Google Mobile Ads' AdListener: the load callbacks of a banner or native ad load.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
