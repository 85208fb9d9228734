/*
 * Stand-in for Google Mobile Ads' AdView, a banner. A load reaches no network: after any failures
 * MobileAds.failNextLoads asks for, it shows a plain placeholder view of the banner's size.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The ad unit ID is ignored in this stub.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Unlike the real AdView, nothing here checks that size and unit ID are set.
     */
    public void loadAd(AdRequest request) {
        LoadAdError error = MobileAds.nextLoadError();
        MobileAds.post(() -> {
            if (error != null) {
                if (adListener != null) adListener.onAdFailedToLoad(error);
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            removeAllViews();
            addView(new View(getContext()), new LayoutParams(
                    adSize.width < 0 ? LayoutParams.MATCH_PARENT : (int) (adSize.width * density),
                    adSize.height < 0 ? LayoutParams.WRAP_CONTENT : (int) (adSize.height * density)));
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
    }
}
