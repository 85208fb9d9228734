/*
 * Stand-in for Google Mobile Ads' InterstitialAd. A load reaches no network: after any failures
 * MobileAds.failNextLoads asks for, it answers with a placeholder ad. Showing it starts AdActivity
 * and reports, on the main thread, shown and impression; closing that activity reports dismissed.
 * A second show fails.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {

    private FullScreenContentCallback callback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        LoadAdError error = MobileAds.nextLoadError();
        if (error != null) MobileAds.post(() -> callback.onAdFailedToLoad(error));
        else MobileAds.post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (shown) {
            // These callbacks need setFullScreenContentCallback called first; the real ad shows
            // without one.
            MobileAds.post(() -> callback.onAdFailedToShowFullScreenContent(
                    new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads")));
            return;
        }
        shown = true;
        AdActivity.onClose = () -> callback.onAdDismissedFullScreenContent();
        activity.startActivity(new Intent(activity, AdActivity.class));
        MobileAds.post(() -> {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        });
    }
}
