/*
 * Stand-in for Google Mobile Ads' NativeAd: a loaded native ad (here a placeholder naming its
 * ad unit) and the listener an AdLoader hands it to.
 */
package com.google.android.gms.ads.nativead;

public class NativeAd {

    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
