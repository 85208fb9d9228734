package app.navigation

import androidx.appcompat.app.AppCompatActivity
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal suspend fun Router.purchaseStatusObserverJob(scope: CoroutineScope, activity: AppCompatActivity, uar: Boolean) {
    // Nothing is routed while an offer page, an ad or a rate/exit dialog is in front.
    if (isOfferOrAdShowing(activity)) return
    val navigationFlag = !Router.isAdFree(activity)
    // Ad-free users are not routed to the offer; the collector is never started.
    if (!navigationFlag) {
        if (uar) startHomeActivity(activity, false)
        return
    }

    InAppPurchaseManager.skuInfoFlow.collect { status ->
        when(status) {
            is Resource.Success -> {
                // Any success value other than PURCHASED counts as not purchased.
                val isSuccess = status.data == PurchaseStatus.PURCHASED
                applyPurchaseStatus(activity, isSuccess, uar)

                // Stops collecting if the given scope was cancelled, even though the flow keeps
                // emitting.
                scope.ensureActive()
            }
            is Resource.Error -> {
                // An error is applied as not purchased.
                applyPurchaseStatus(activity, false, uar)

                scope.ensureActive()
            }
            else -> {}
        }
    }
}
