/*
 * Holds the one-time offer page state: billing flows from InAppPurchaseManager turned into eagerly
 * started StateFlows, a purchase-button flag derived from product status and an in-progress flag,
 * and a per-second countdown to the offer's end time. The countdown writes the remaining time to
 * elapsedTextFlow and emits one tick event when it ends, while a second coroutine logs an
 * analytics event for each successful SKU result.
 */
package app.offer.observers

import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsManager
import app.data.DataSourceManager
import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class OfferOneTimePageViewModel : ViewModel() {

    private val _elapsedTextFlow = MutableStateFlow("")
    val elapsedTextFlow = _elapsedTextFlow.asStateFlow()
    private val _tickEventsFlow = MutableSharedFlow<Unit>()
    val tickEventsFlow = _tickEventsFlow.asSharedFlow()

    /**
     * Started eagerly, so each state holds the latest upstream value from creation until
     * viewModelScope is cancelled, beginning at Resource.Initial.
     */
    val productState = InAppPurchaseManager.skuInfoFlow.stateIn(
        viewModelScope, SharingStarted.Eagerly, Resource.Initial)

    val skuDetailsState = InAppPurchaseManager.inAppStatusFlow.stateIn(
        viewModelScope, SharingStarted.Eagerly, Resource.Initial)

    val ownedState = InAppPurchaseManager.subsStatusFlow.stateIn(
        viewModelScope, SharingStarted.Eagerly, Resource.Initial)

    val restoredState = InAppPurchaseManager.fullPriceFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, Resource.Initial)

    val isPurchasing = MutableStateFlow(false)
    val purchasingStateFlow = isPurchasing.asStateFlow()

    /**
     * True only when the product reports NOT_PURCHASED and no purchase is underway; for example,
     * NOT_PURCHASED while isPurchasing is true gives false.
     */
    val purchaseBtnEnabled = combine(
        productState,
        purchasingStateFlow
    ) { productStateRes, isPurchasing ->
        val productStatus = productStateRes.getData()
        return@combine productStatus == PurchaseStatus.NOT_PURCHASED && isPurchasing.not()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        viewModelScope.launch {
            // Counts down to the offer's end time once per second, then signals the end.
            val endTime = DataSourceManager.INSTANCE.getOfferOneTimeEndTime()!!.atZone(ZoneId.systemDefault()).toInstant()
            var curTime = Instant.now()
            // curTime advances one second per pass instead of rereading the clock; an end time
            // already in the past skips the loop and emits the tick at once.
            while (curTime.isBefore(endTime)) {
                curTime = curTime.plusSeconds(1)
                val diffDuration = Duration.between(curTime, endTime)
                // Whole milliseconds remaining, then divided back to seconds for
                // formatElapsedTime; for example, 3725 seconds left is shown as 1:02:05.
                val diffMs = diffDuration.seconds * 1000 + diffDuration.nano/1_000_000L
                _elapsedTextFlow.value = DateUtils.formatElapsedTime(diffMs / 1000L)
                delay(1000)
            }
            // A MutableSharedFlow with default settings has no replay, so a tick emitted while
            // nothing collects is dropped.
            _tickEventsFlow.emit(Unit)
        }
        viewModelScope.launch {
            skuDetailsState.collect { skuDetailsRes ->
                if (skuDetailsRes is Resource.Success) {
                    val sku = (skuDetailsRes.data as SkuDetails).sku
                    AnalyticsManager.logEvent("offer_onetime_show_page", "product_id", sku)
                }
            }
        }
    }
}
