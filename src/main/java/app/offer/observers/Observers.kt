/*
 * Collects the view model's purchase status and mirrors it onto the purchase button and its
 * progress bar, leaving the page once the purchase is reported as PURCHASED.
 */
package app.offer.observers

import android.view.View
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import kotlinx.coroutines.flow.collect

suspend fun OfferPageActivity.observePurchaseStatus() {
    val vm = viewModel
    vm.purchaseStatus.collect { purchaseRes ->
        if (purchaseRes is Resource.Success) {
            val status = purchaseRes.data
            // While pending, the button keeps its layout space but is hidden so the spinner shows
            // in its place; non-success resources leave both views unchanged.
            offerPagePurchaseBtn.visibility = if (status == PurchaseStatus.PENDING)
                View.INVISIBLE
            else
                View.VISIBLE
            offerPagePurchaseBtnPb.visibility = if (status == PurchaseStatus.PENDING)
                View.VISIBLE
            else
                View.GONE
            if (status == PurchaseStatus.PURCHASED) {
                navigateAway()
            }
        }
    }
}
