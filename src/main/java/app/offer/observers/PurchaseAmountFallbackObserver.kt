/*
 * Writes the price from restoredState into the main purchase amount text whenever that state is a
 * success; PurchaseAmountObserver writes the same view from ownedState but skips it while
 * restoredState holds a success.
 */
package app.offer.observers

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.flow.FlowCollector

class PurchaseAmountFallbackObserver(
    private val activity: OfferOneTimePageActivity,
) {
    suspend fun invoke() {
        activity.viewModel.restoredState
            .collect(PurchaseAmountFallbackCollector(activity))
    }

    class PurchaseAmountFallbackCollector(
        private val activity: OfferOneTimePageActivity,
    ) : FlowCollector<Resource<SkuDetails>> {
        override suspend fun emit(value: Resource<SkuDetails>) {
            // Any other state leaves the text unchanged.
            if (value is Resource.Success) {
                activity.offerOneTimePagePurchaseAmountText.text = value.data.price
            }
        }
    }
}
