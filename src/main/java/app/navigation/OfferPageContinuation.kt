/*
 * Waits until both InAppPurchaseManager flows, SKU details and purchased status, have each settled
 * into success or error, then decides whether the offer step can go on. The two flows are paired
 * and held as a state flow in the caller's scope. Each pair is checked, the matching router action
 * runs, and the Boolean outcome goes to onResult. The scope is then cancelled to stop collecting.
 */
package app.navigation

import androidx.appcompat.app.AppCompatActivity
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class OfferPageContinuation(
    private val onResult: suspend (Boolean) -> Unit,
    private val router: Router,
    private val activity: AppCompatActivity,
    private val forced: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // combine emits only after both flows have emitted once, and stateIn without an initial
        // value suspends until that first pair exists.
        val skuDetailsAndPurchaseStatus = combine(
            InAppPurchaseManager.skuDetailsSuccessInfoFlow,
            InAppPurchaseManager.purchasedStatusInfoFlow
        ) { skuDetails, purchasedStatus ->
            skuDetails to purchasedStatus
        }.stateIn(scope)

        skuDetailsAndPurchaseStatus.collect {
            val (skuDetailsInfo, purchasedStatus) = it

            // Both succeeded, so an active purchase wins and shows the dialog; otherwise an owned
            // offer leads to purchaseOffer; false only if neither holds.
            if (skuDetailsInfo is Resource.Success && purchasedStatus is Resource.Success) {
                onResult(
                    if (router.hasActivePurchase()) {
                        router.showOfferDialog(activity, forced)
                        true
                    } else if (router.onOfferAlreadyOwned(activity)) {
                        router.purchaseOffer(activity, forced)
                        true
                    } else false
                )
                // Collecting a StateFlow never completes by itself, so cancelling the scope is
                // what ends invoke.
                scope.cancel()
            } else if (skuDetailsInfo is Resource.Success && purchasedStatus is Resource.Error) {
                // Purchase status failed, so only the owned-offer branch is tried.
                onResult(
                    if (router.onOfferAlreadyOwned(activity)) {
                        router.purchaseOffer(activity, forced)
                        true
                    } else false
                )
                scope.cancel()
            } else if (skuDetailsInfo is Resource.Error && purchasedStatus is Resource.Success) {
                // SKU details failed, so only the active-purchase branch is tried.
                onResult(
                    if (router.hasActivePurchase()) {
                        router.showOfferDialog(activity, forced)
                        true
                    } else false
                )
                scope.cancel()
            } else if (skuDetailsInfo is Resource.Error && purchasedStatus is Resource.Error) {
                onResult(false)
                scope.cancel()
            }
            // Any other combination (e.g. still loading) waits for the next emission
        }
    }
}
