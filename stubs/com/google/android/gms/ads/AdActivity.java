/*
 * Stand-in for Google Mobile Ads' AdActivity, the activity a full-screen ad runs in (the router
 * compares its class name). Closing it, as the user closes the ad, reports the ad dismissed.
 */
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {

    /** Set by the interstitial that starts this activity: reports its dismissal. */
    public static Runnable onClose;

    @Override
    public void finish() {
        super.finish();
        Runnable close = onClose;
        onClose = null;
        if (close != null) MobileAds.post(close);
    }
}
