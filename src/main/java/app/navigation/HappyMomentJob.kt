/*
 * Counts happy-moment calls in the repository. Once the stored count reaches the stored limit plus
 * one, it resets the count and shows a prompt chosen by placement; otherwise it increments the
 * count. Either way, callback runs, directly or after the prompt completes.
 */
package app.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zendavia.jedy_core_sdk.data.models.RateUsPlacement

internal suspend fun Router.happyMomentJob(
    placementType: RateUsPlacement?,
    activity: AppCompatActivity,
    callback: () -> Unit
) {
    val dataSource = repository

        val count = dataSource.getHappyMomentCount()
        // With a limit of 2 the threshold is 3: stored counts 0, 1 and 2 are incremented with no
        // prompt, and a stored count of 3 triggers it.
        val increasedLimit = dataSource.getHappyMomentLimit() + 1

    val showPlacement: (RateUsPlacement) -> Unit = { placement ->
        when(placement) {
            RateUsPlacement.INTERSTITIAL -> {
                activity.lifecycleScope.launchWhenStarted {
                    setInterstitialObserver(this@happyMomentJob, false, { callback() }, activity)
                }
            }
            RateUsPlacement.RATE_US -> showRateDialog(activity, null) { callback() }
            // The rate dialog comes first; the interstitial observer starts only from the dialog's
            // completion callback.
            RateUsPlacement.RATE_US_INTERSTITIAL -> {
                showRateDialog(activity, null) {
                    activity.lifecycleScope.launchWhenStarted {
                        setInterstitialObserver(this@happyMomentJob, false, { callback() }, activity)
                    }
                }
            }
        }

    }

    val showPromptWithDefaultPlacement: suspend () -> Unit = {
        val placement = placementType ?: dataSource.getDefaultPlacement()

        showPlacement(placement)
    }

        if (count >= increasedLimit) {
            dataSource.setHappyMomentCount(0)
            showPromptWithDefaultPlacement()
        } else {
            dataSource.setHappyMomentCount(count + 1)
            callback()
        }

}
