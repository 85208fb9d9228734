/*
 * Stand-in for Google Mobile Ads' NativeAd: a loaded native ad (here a placeholder) and the
 * listener an AdLoader hands it to.
 */
package com.google.android.gms.ads.nativead;

public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
