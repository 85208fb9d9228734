/*
 * Drives the purchase button from productState: while a successful status is PENDING, the button
 * is hidden but keeps its layout space and its progress bar is shown; any other success status
 * restores the button, and PURCHASED also leaves the page.
 */
package app.offer.observers

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.flow.FlowCollector

class PurchaseButtonObserver(
    private val activity: OfferOneTimePageActivity,
) {
    suspend fun invoke() {
        activity.viewModel.productState
            .collect(PurchaseButtonCollector(activity))
    }

    class PurchaseButtonCollector(
        private val activity: OfferOneTimePageActivity,
    ) : FlowCollector<Resource<PurchaseStatus>> {
        override suspend fun emit(value: Resource<PurchaseStatus>) {
            if (value is Resource.Success) {
                val pending = value.data == PurchaseStatus.PENDING
                with(activity) {
                    offerOneTimePagePurchaseBtn.isInvisible = pending
                    offerOneTimePagePurchaseBtnPb.isVisible = pending
                }
                // This runs after the visibility update on every PURCHASED emission, so a repeated
                // PURCHASED status calls navigateAway again.
                if (value.data == PurchaseStatus.PURCHASED) {
                    activity.navigateAway()
                }
            }
        }
    }
}
