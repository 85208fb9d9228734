/*
 * Shows an interstitial immediately, without waiting on load state, when the router allows it and
 * the activity is not ad-free. A missing ad manager is logged, not thrown.
 */
package app.navigation

import android.util.Log
import app.ads.AdManager

internal suspend fun showInterstitial(
    activity: androidx.appcompat.app.AppCompatActivity,
    showAd: Boolean
) {
    val router = Router.getInstance(activity)
    if (!router.isInterstitialAllowed(showAd)) {
        return
    }
    if (!Router.isAdFree(activity)) {
        val manager = AdManager.provider
        if (manager != null) {
            manager.showInterstitial(activity)
        } else {
            Log.e(
                "AdManager",
                "Manager was not initialized. Please call AdManager.init() method in your Application class"
            )
        }
    }
}
