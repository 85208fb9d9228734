/*
 * Picks between showing an interstitial at once and waiting on its load state, based on the
 * repository flag. Both paths run in the activity's lifecycle scope only once it is started.
 */
package app.navigation

import androidx.lifecycle.lifecycleScope

internal suspend fun onLaunchInterstitial(
    router: Router,
    activity: androidx.appcompat.app.AppCompatActivity
) {
    val isLaunchInterstitialEnabled = router.repository.isLaunchInterstitialEnabled()
    if (isLaunchInterstitialEnabled) {
        activity.lifecycleScope.launchWhenStarted {
            showInterstitial(activity, true)
        }
    } else {
        activity.lifecycleScope.launchWhenStarted {
            // The empty block means nothing runs after the ad here. The launched coroutine is the
            // receiver scope, so the observer's cancel ends only this coroutine.
            setInterstitialObserver(
                router = router,
                showAd = true,
                block = {
                },
                activity
            )
        }
    }
}
