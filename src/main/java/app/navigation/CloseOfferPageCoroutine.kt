/*
 * Decides where the user goes once the offer page closes. It either starts the home activity or
 * backs out of the current screen, depending on whether the rate-us prompt is due and on the
 * stored launch route mode.
 */
package app.navigation

import androidx.appcompat.app.AppCompatActivity
import com.zendavia.jedy_core_sdk.data.models.InterstitialOfferMode

internal class CloseOfferPageCoroutine(
    private val activity: AppCompatActivity,
    private val router: Router,
    private val closeActivity: Boolean
){
    suspend fun run() {
        if (router.shouldShowRateUs()) {
            if (closeActivity) {
                router.startHomeActivity(activity, false)
            } else {
                activity.onBackPressed()
            }
            // The rate dialog check runs half a second after the navigation above. It shows the
            // dialog only if no offer, ad or rate/exit dialog screen is then in front.
            router.scheduleDelayedCheck()
        } else {
            val appLaunchRouteMode: InterstitialOfferMode = router.repository.getAppLaunchRouteMode()

            appLaunchRouteMode.let { mode ->
                if (mode == InterstitialOfferMode.OFFER_INTERSTITIAL) {
                    if (closeActivity) {
                        // Only this branch asks the home activity to show an interstitial on
                        // start.
                        router.startHomeActivity(activity, true)
                    } else {
                        activity.onBackPressed()
                        router.showRateUsLaterOnHomeActivity()
                    }
                } else {
                    if (closeActivity) {
                        router.startHomeActivity(activity, false)
                    } else {
                        activity.onBackPressed()
                    }
                }
            }
        }
    }
}
