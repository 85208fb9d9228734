/*
 * Stand-in for the ad-event reporter that a loaded banner and a shown interstitial notify (its SDK
 * is not known here). It reaches no server; it only logs what it is sent.
 */
package adevents;

import android.content.Context;
import android.util.Log;

public final class AdEvents {

    public static void onAdLoaded(Context context) {
        Log.d("AdEvents", "ad loaded in " + context.getPackageName());
    }
}
