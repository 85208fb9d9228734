package app.navigation

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.internal.ads.fa_2
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import purchases.PurchaseStatus

internal suspend fun Router.purchaseStatusObserverJob(scope: CoroutineScope, activity: AppCompatActivity, uar: Boolean) {
    // Activities in the navigation exceptions list never get purchase observation.
    if (isActivityKeyInAvoidNavigationExceptions(activity)) return
    val navigationFlag = fa_2.j(activity)
    // With the flag off, navigation is disabled once and the collector is never started.
    if (!navigationFlag) {
        if (uar) setNavigation(activity, false)
        return
    }

    InAppPurchaseManager.getSkuInfoFlow().collect { status ->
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
