package app.offer.observers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Product, purchase status and button states of the offer page, scoped to viewModelScope like
 * those of the one-time page.
 */
class OfferPageViewModel : ViewModel() {

    /** Set when the page leaves, so nothing can be started while it goes. */
    val isLaunching = MutableStateFlow(false)

    /** Details of the product the page offers; the Java click listeners read its value. */
    @JvmField
    val trialOfferSkuDetails = InAppPurchaseManager.subsStatusFlow.stateIn(
        viewModelScope, SharingStarted.Eagerly, Resource.Initial)

    /**
     * Eagerly collects from creation and holds Resource.Initial until the first emission.
     */
    val purchaseStatus = InAppPurchaseManager.skuInfoFlow.stateIn(
        viewModelScope, SharingStarted.Eagerly, Resource.Initial)

    /**
     * Only Loading or leaving counts as loading; Initial and Error do not.
     */
    val loadingState = combine(trialOfferSkuDetails, isLaunching) { details, isLaunching ->
        details is Resource.Loading || isLaunching
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Enabled only while the product reads NOT_PURCHASED and the page is not leaving.
     */
    val purchaseButtonState = combine(purchaseStatus, isLaunching) { status, isLaunching ->
        status.getData() == PurchaseStatus.NOT_PURCHASED && isLaunching.not()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
}
