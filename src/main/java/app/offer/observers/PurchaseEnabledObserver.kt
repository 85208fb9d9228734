/*
 * Keeps the purchase button's enabled flag equal to the latest purchaseBtnEnabled value; invoke
 * collects that flow and does not return until it completes.
 */
package app.offer.observers

import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.flow.FlowCollector

class PurchaseEnabledObserver(
    private val activity: OfferOneTimePageActivity
) {
    suspend fun invoke() {
        activity.viewModel.purchaseBtnEnabled.collect(PurchaseEnabledCollector(activity))
    }

    class PurchaseEnabledCollector(
        private val activity: OfferOneTimePageActivity
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            activity.offerOneTimePagePurchaseBtn.isEnabled = value
        }
    }
}
