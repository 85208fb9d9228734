package com.zendavia.jedy_core_sdk.providers.purchases

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import billing.PurchaseStatus
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.zendavia.jedy_core_sdk.data.models.DataState
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lock.InstanceLock
import app.data.DataSource

/**
 * Manager for handling in-app purchases.
 *
 * Provides APIs to query purchases, subscriptions, and SKU details,
 * and exposes observable flows as [DataState] states.
 */
class InAppPurchaseManager(
    application: Application,
    private val repository: DataSource
)
    : PurchasesUpdatedListener,
    BillingClientStateListener,
    Closeable,
    LifecycleEventObserver {

    private val scope = CoroutineScope(Dispatchers.Default + Job())

    // State-holders
    private val skuInfoState = MutableStateFlow<DataState>(DataState.Initial)
    private val skuInfoFlow = skuInfoState.asStateFlow()

    private val inAppStatusState = MutableStateFlow<DataState>(DataState.Initial)
    private val inAppStatusFlow = inAppStatusState.asStateFlow()

    private val subsStatusState = MutableStateFlow<DataState>(DataState.Initial)
    private val subsStatusFlow = subsStatusState.asStateFlow()

    private val fullPriceState = MutableStateFlow<DataState>(DataState.Initial)
    private val fullPriceFlow = fullPriceState.asStateFlow()

    // Billing client
    private val billingClient: BillingClient =
        BillingClient.newBuilder(application)
            .enablePendingPurchases()
            .setListener(this)
            .build()

    private suspend fun processPurchase(purchase: Purchase) {
        val currentState = skuInfoState.value
        if (currentState !is DataState.Success<*>) return

        val newStatus = withContext(Dispatchers.IO) {
            mapPurchaseState(purchase)
        }

        skuInfoState.value = DataState.Success(newStatus)
    }

    private var nonSubsStatusJob: Job? = null
    private var subsStatusJob: Job? = null
    private var fullPriceJob: Job? = null
    private var purchaseStatusJob: Job? = null

    init {
        scope.launch {
            // Connect only when at least one SKU is configured
            if (repository.getInAppSku().isNotEmpty()) {
                startBillingConnection()
                return@launch
            }
            if (repository.getSubscriptionSku().isNotEmpty()) {
                startBillingConnection()
                return@launch
            }
            val error = DataState.Error(IllegalStateException("Sku is not available"))
            skuInfoState.emit(error)
            inAppStatusState.emit(error)
            subsStatusState.emit(error)
        }
        scope.launch {
            skuInfoFlow.collect { }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun startBillingConnection() {
        billingClient.startConnection(this)
    }

    override fun close() {
        purchaseStatusJob?.cancel()
        nonSubsStatusJob?.cancel()
        billingClient.endConnection()
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return
        purchases.firstOrNull()?.let { purchase ->
            scope.launch { processPurchase(purchase) }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START && billingClient.isReady) {
            // On start reload info if last one was error.
            if (skuInfoFlow.value is DataState.Error)
                loadPurchaseStatus()
            if (inAppStatusFlow.value is DataState.Error)
                loadStatusFlow(subscriptions = false)
            if (subsStatusFlow.value is DataState.Error)
                loadStatusFlow(subscriptions = true)
            if (fullPriceFlow.value is DataState.Error)
                loadFullPriceSkuDetails()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        scope.launch {
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> { /* Ready */
                    loadPurchaseStatus()
                    loadStatusFlow(subscriptions = true)
                    loadStatusFlow(subscriptions = false)
                    loadFullPriceSkuDetails()
                }

                else -> { /* Unavailable */
                    val error = DataState.Error(IllegalStateException(billingResult.debugMessage))
                    skuInfoState.value = error
                    inAppStatusState.value = error
                    subsStatusState.value = error
                    fullPriceState.value = error
                }
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // Reconnect after a short pause
        scope.launch {
            delay(4000L)
            startBillingConnection()
        }
    }

    private fun loadPurchaseStatus() {
        purchaseStatusJob?.cancel()
        val skuInfoLoadFlow = flow {
            val statuses = queryAllPurchases().map { mapPurchaseState(it) }
            // A bought item wins over a pending one
            val status = when {
                statuses.any { it == PurchaseStatus.PURCHASED } -> PurchaseStatus.PURCHASED
                statuses.any { it == PurchaseStatus.PENDING } -> PurchaseStatus.PENDING
                else -> PurchaseStatus.NOT_PURCHASED
            }
            emit(status)
        }
        val stateFlow = skuInfoLoadFlow
            .map<PurchaseStatus, DataState> { DataState.Success(it) }
            .onStart { emit(DataState.Initial) }
            .catch { emit(DataState.Error(it)) }
            .flowOn(Dispatchers.IO)
        purchaseStatusJob = scope.launch {
            stateFlow.collect { skuInfoState.value = it }
        }
    }

    private fun loadFullPriceSkuDetails() {
        fullPriceJob?.cancel()
        val skuDetailsFlow = flow {
            val sku = repository.getFullPriceSku()
            if (sku.isEmpty()) {
                throw IllegalStateException("SKU is not set, skipping...")
            }
            emit(querySkuDetails(sku, "inapp"))
        }
        val stateFlow = skuDetailsFlow
            .map<SkuDetails, DataState> { DataState.Success(it) }
            .onStart { emit(DataState.Initial) }
            .catch { emit(DataState.Error(it)) }
            .flowOn(Dispatchers.IO)
        fullPriceJob = scope.launch {
            stateFlow.collect { fullPriceState.value = it }
        }
    }

    private fun loadStatusFlow(subscriptions: Boolean) {
        if (subscriptions) subsStatusJob?.cancel() else nonSubsStatusJob?.cancel()
        val skuDetailsFlow = flow {
            val sku = if (subscriptions) repository.getSubscriptionSku() else repository.getInAppSku()
            emit(querySkuDetails(sku, if (subscriptions) "subs" else "inapp"))
        }
        val stateFlow = skuDetailsFlow
            .map<SkuDetails, DataState> { DataState.Success(it) }
            .onStart { emit(DataState.Initial) }
            .catch { emit(DataState.Error(it)) }
            .flowOn(Dispatchers.IO)
        if (subscriptions) {
            subsStatusJob = scope.launch {
                stateFlow.collect { subsStatusState.value = it }
            }
        } else {
            nonSubsStatusJob = scope.launch {
                stateFlow.collect { inAppStatusState.value = it }
            }
        }
    }

    companion object {
        @Volatile var INSTANCE: InAppPurchaseManager? = null
        val LOCK = InstanceLock()

        val skuInfoFlow: StateFlow<DataState>
            get() = INSTANCE?.skuInfoFlow ?: throw IllegalStateException("InAppPurchaseManager was not initialized")
        val inAppStatusFlow: StateFlow<DataState>
            get() = INSTANCE?.inAppStatusFlow ?: throw IllegalStateException("InAppPurchaseManager was not initialized")
        val subsStatusFlow: StateFlow<DataState>
            get() = INSTANCE?.subsStatusFlow ?: throw IllegalStateException("InAppPurchaseManager was not initialized")

        fun launchBillingFlow(activity: AppCompatActivity, skuDetails: SkuDetails) {
            val manager = INSTANCE
                ?: throw IllegalStateException("InAppPurchaseManager was not initialized")
            val params = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
            manager.billingClient.launchBillingFlow(activity, params)
        }
    }

    private suspend fun mapPurchaseState(purchase: Purchase): PurchaseStatus {
        return when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED ->
                if (purchase.isAcknowledged) PurchaseStatus.PURCHASED else acknowledgePurchase(purchase)
            Purchase.PurchaseState.PENDING -> PurchaseStatus.PENDING
            else -> PurchaseStatus.NOT_PURCHASED
        }
    }

    private suspend fun acknowledgePurchase(purchase: Purchase): PurchaseStatus {
        // The purchase counts as bought only once it is acknowledged
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        val result = billingClient.acknowledgePurchase(params)
        return if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            PurchaseStatus.PURCHASED
        } else {
            PurchaseStatus.NOT_PURCHASED
        }
    }

    private suspend fun querySkuDetails(sku: String, skuType: String): SkuDetails {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(listOf(sku))
            .setType(skuType)
            .build()
        val result = billingClient.querySkuDetails(params)
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            throw IllegalStateException("Response is not OK")
        }
        return requireNotNull(result.skuDetailsList).first()
    }

    private suspend fun queryAllPurchases(): List<Purchase> {
        val subs = billingClient.queryPurchasesAsync("subs")
        val inApp = billingClient.queryPurchasesAsync("inapp")
        if (subs.billingResult.responseCode != BillingClient.BillingResponseCode.OK ||
            inApp.billingResult.responseCode != BillingClient.BillingResponseCode.OK
        ) {
            throw IllegalStateException("Response is not OK")
        }
        return subs.purchasesList + inApp.purchasesList
    }

}
