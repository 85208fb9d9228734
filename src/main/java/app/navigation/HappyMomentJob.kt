package app.navigation

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zendavia.jedy_core_sdk.data.models.RateUsPlacement

internal suspend fun Router.happyMomentJob(
    placementType: RateUsPlacement?,
    activity: AppCompatActivity,
    callback: () -> Unit
) {
    val dataSource = dataSource

        val count = dataSource.getHappyMomentCount()
        // Example: limit 2 gives 3, so a count of 3 or more triggers the prompt.
        val increasedLimit = dataSource.getHappyMomentLimit() + 1

    val showPlacement: (RateUsPlacement) -> Unit = { placement ->
        when(placement) {
            RateUsPlacement.INTERSTITIAL -> {
                activity.lifecycleScope.launchWhenStarted {
                    setInterstitialObserverCoroutine(false, { callback() }, activity)
                }
            }
            RateUsPlacement.RATING_DIALOG -> showPrompt(activity, null) { callback() }
            RateUsPlacement.INTERSTITIAL_RATING_DIALOG -> {
                showPrompt(activity, null) {
                    activity.lifecycleScope.launchWhenStarted {
                        setInterstitialObserverCoroutine(false, { callback() }, activity)
                    }
                }
            }
        }

    }

    // An explicit placement takes priority over the stored default.
    val showPromptWithDefaultPlacement: suspend () -> Unit = {
        val placement = placementType ?: dataSource.getDefaultPlacement()

        showPlacement(placement)
    }

        if (count >= increasedLimit) {
            // Resets the count so the next prompt needs a fresh run of calls.
            dataSource.setHappyMomentCount(0)
            showPromptWithDefaultPlacement()
        } else {
            // Stores limit plus one, not count plus one, so the next call reaches the limit and
            // triggers the prompt.
            dataSource.setHappyMomentCount(increasedLimit)
            callback()
        }

}
