/*
 * Forwards each boolean from the view model's purchase button state flow to the purchase button's
 * enabled flag, suspending the caller for as long as the flow keeps emitting.
 */
package app.offer.observers

import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import kotlinx.coroutines.flow.FlowCollector

object PurchaseButtonCollector {
    suspend fun collect(activity: OfferPageActivity) {
        activity.viewModel.purchaseButtonState.collect(PurchaseButtonUpdater(activity))
    }

    class PurchaseButtonUpdater(private val activity: OfferPageActivity) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val isEnabled = value
            activity.offerPagePurchaseBtn.isEnabled = isEnabled
        }
    }
}
