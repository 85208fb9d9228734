/*
 * Shows the one-time product price: invoke collects skuDetailsState and does not return until it
 * completes, and each successful SkuDetails sets the one-time amount text to its formatted price.
 */
package app.offer.observers

import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.flow.FlowCollector

class OneTimeAmountObserver(
    private val activity: OfferOneTimePageActivity,
) {
    suspend fun invoke() {
        activity.viewModel.skuDetailsState
            .collect(OneTimeAmountCollector(activity))
    }

    class OneTimeAmountCollector(
        private val activity: OfferOneTimePageActivity,
    ) : FlowCollector<Resource<SkuDetails>> {
        override suspend fun emit(value: Resource<SkuDetails>) {
            // Non-success resources are ignored, so the last price shown stays on screen.
            if (value is Resource.Success) {
                with(activity) {
                    offerOneTimePagePurchaseAmountOneTimeText.text = value.data.price
                }
            }
        }
    }
}
