/*
 * Fills the main purchase amount text from ownedState's price; invoke collects that flow and does
 * not return until it completes.
 */
package app.offer.observers

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.flow.FlowCollector

class PurchaseAmountObserver(
    private val activity: OfferOneTimePageActivity,
) {
    suspend fun invoke() {
        activity.viewModel.ownedState
            .collect(PurchaseAmountCollector(activity))
    }

    class PurchaseAmountCollector(
        private val activity: OfferOneTimePageActivity,
    ) : FlowCollector<Resource<SkuDetails>> {
        /**
         * restoredState is read when each ownedState value arrives, so an ownedState price shown
         * first can later be overwritten by the fallback collector, while ownedState prices
         * arriving after restoredState succeeds are dropped.
         */
        override suspend fun emit(value: Resource<SkuDetails>) {
            // A successful restored state already owns the amount text
            if (value is Resource.Success && activity.viewModel.restoredState.value !is Resource.Success) {
                activity.offerOneTimePagePurchaseAmountText.text = value.data.price
            }
        }
    }
}
