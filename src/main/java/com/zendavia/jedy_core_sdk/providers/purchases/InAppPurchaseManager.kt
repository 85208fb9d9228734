/*
 * Wraps a Play Billing client and publishes purchase status and product details as four state
 * flows. Construction checks that an offer SKU is configured and connects. A successful setup
 * starts four loads, and each one feeds a cold flow through collectInto into its state while
 * keeping a Job so that a reload cancels the previous load. Purchases reported by the client skip
 * the query and go straight into the purchase status, and a collector turns each successful status
 * into the stored user tier. A process ON_START retries every state left in Error, and the
 * companion serves the states of the single instance.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.data.DataSourceManager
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
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.data.models.UserTier
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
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

/**
 * Manager for handling in-app purchases.
 *
 * Provides APIs to query purchases, subscriptions, and SKU details,
 * and exposes observable flows as [Resource] states. Created once by App, which keeps it in
 * [instance]; the companion's flows read that instance.
 */
class InAppPurchaseManager(
    application: Application,
    private val repository: DataSourceManager
)
    : PurchasesUpdatedListener,
    BillingClientStateListener,
    Closeable,
    LifecycleEventObserver {

    /**
     * Children run on Default and are parented to a plain Job, so close() ends every load, retry
     * and the tier collector at once.
     */
    private val scope = CoroutineScope(Dispatchers.Default + Job())

    // State-holders: Initial until the first load starts, then Loading, then Success or Error
    private val skuInfoState = MutableStateFlow<Resource<PurchaseStatus>>(Resource.Initial)
    /**
     * Details of the one-time offer product; the next two states hold the offer product and the
     * full price product.
     */
    private val inAppStatusState = MutableStateFlow<Resource<SkuDetails>>(Resource.Initial)
    private val subsStatusState = MutableStateFlow<Resource<SkuDetails>>(Resource.Initial)
    /**
     * The init branch with no SKU leaves this one Initial; it changes only after billing setup
     * finishes.
     */
    private val fullPriceState = MutableStateFlow<Resource<SkuDetails>>(Resource.Initial)

    // Billing client
    private val billingClient: BillingClient =
        BillingClient.newBuilder(application)
            .enablePendingPurchases()
            .setListener(this)
            .build()

    /**
     * Cancelling the running status query first means a slower query result cannot later overwrite
     * the purchase reported here.
     */
    private suspend fun processPurchase(purchase: Purchase) {
        // A finished purchase replaces whatever a query still running would report
        purchaseStatusJob?.cancel()

        // Mapping can acknowledge the purchase over the network, so it runs on IO; the result is
        // published as Success without a Loading step.
        val newStatus = withContext(Dispatchers.IO) {
            mapPurchaseState(purchase)
        }

        skuInfoState.value = Resource.Success(newStatus)
    }

    /**
     * Each load cancels and replaces its own job, so only one collector writes each state at a
     * time.
     */
    private var nonSubsStatusJob: Job? = null
    private var subsStatusJob: Job? = null
    private var fullPriceJob: Job? = null
    private var purchaseStatusJob: Job? = null

    init {
        scope.launch {
            // Connect only when at least one SKU is configured
            if (repository.getOfferOneTimeProductId().isNotEmpty()) {
                // The return keeps a configured one-time SKU from opening a second connection in
                // the next check.
                startBillingConnection()
                return@launch
            }
            if (repository.getOfferProductId().isNotEmpty()) {
                startBillingConnection()
                return@launch
            }
            // Both SKUs are empty here, so no connection is made and the ON_START retry is skipped
            // too, because the client never becomes ready.
            val error = Resource.Error(IllegalStateException("Sku is not available"))
            skuInfoState.emit(error)
            inAppStatusState.emit(error)
            subsStatusState.emit(error)
        }
        scope.launch {
            // A purchase makes the stored tier PREMIUM, so banners stop; any other answer makes it FREE
            // again. An error writes nothing, so an offline premium user keeps the tier
            skuInfoState.collect { status ->
                if (status is Resource.Success) {
                    // Loading, Initial and Error values fall outside this check, so the stored
                    // tier changes only on a definite answer.
                    repository.setUserStatus(if (status.data == PurchaseStatus.PURCHASED) UserTier.PREMIUM else UserTier.FREE)
                }
            }
        }
        // Registering with the process lifecycle lets onStateChanged retry failed loads whenever
        // the app returns to the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun startBillingConnection() {
        billingClient.startConnection(this)
    }

    /**
     * Cancelling the scope first stops the reconnect loop from starting a new connection after it
     * has been ended.
     */
    override fun close() {
        scope.cancel()
        billingClient.endConnection()
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // A non-OK code, such as a cancelled dialog, leaves every state unchanged. Only the first
        // purchase in the list is processed.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return
        purchases.firstOrNull()?.let { purchase ->
            scope.launch { processPurchase(purchase) }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The client must be ready, because the queries would only fail again. States in Success
        // or Loading are left alone.
        if (event == Lifecycle.Event.ON_START && billingClient.isReady) {
            // On start reload info if last one was error.
            if (skuInfoState.value is Resource.Error)
                loadPurchaseStatus()
            if (inAppStatusState.value is Resource.Error)
                loadStatusFlow(subscriptions = false)
            if (subsStatusState.value is Resource.Error)
                loadStatusFlow(subscriptions = true)
            if (fullPriceState.value is Resource.Error)
                loadFullPriceSkuDetails()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // The callback is not a coroutine, so the loads and state writes are started from the
        // scope.
        scope.launch {
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> { /* Ready */
                    loadPurchaseStatus()
                    loadStatusFlow(subscriptions = true)
                    loadStatusFlow(subscriptions = false)
                    loadFullPriceSkuDetails()
                }

                else -> { /* Unavailable */
                    // All four states share one Error carrying the client's debug message, so an
                    // ON_START after a later successful reconnect retries all of them.
                    val error = Resource.Error(IllegalStateException(billingResult.debugMessage))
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
            // After 4000 ms the connection restarts, and a successful setup reloads everything
            // through onBillingSetupFinished.
            delay(4000L)
            startBillingConnection()
        }
    }

    private suspend fun <T> FlowCollector<Resource<T>>.emitError(cause: Throwable) {
        emit(Resource.Error(cause))
    }

    private suspend fun <T> FlowCollector<Resource<T>>.emitLoading() {
        emit(Resource.Loading)
    }

    // Emits Loading first, turns upstream failures into Error and publishes every result to the state
    private fun <T> collectInto(state: MutableStateFlow<Resource<T>>, flow: Flow<T>): Job {
        // catch sits after onStart, so a failure in the Loading emission or upstream becomes
        // Error. After an error the flow ends, and the state keeps Error until the next load.
        return scope.launch {
            // flowOn runs the query, Loading and Error emissions on IO, while the state is written
            // in the collecting coroutine on Default. For example, an empty full price SKU yields
            // Loading followed by Error.
            flow.map<T, Resource<T>> { Resource.Success(it) }
                .onStart { emitLoading() }
                .catch { emitError(it) }
                .flowOn(Dispatchers.IO)
                .collect { state.value = it }
        }
    }

    private fun loadPurchaseStatus() {
        purchaseStatusJob?.cancel()
        val skuInfoLoadFlow = flow {
            // Mapping acknowledges any purchase that is bought but unacknowledged, so a status
            // query can also complete acknowledgements.
            val statuses = queryAllPurchases().map { mapPurchaseState(it) }
            // A bought item wins over a pending one
            val status = when {
                // For example, statuses [PENDING, PURCHASED] give PURCHASED, while an empty
                // purchase list gives NOT_PURCHASED.
                statuses.any { it == PurchaseStatus.PURCHASED } -> PurchaseStatus.PURCHASED
                statuses.any { it == PurchaseStatus.PENDING } -> PurchaseStatus.PENDING
                else -> PurchaseStatus.NOT_PURCHASED
            }
            emit(status)
        }
        purchaseStatusJob = collectInto(skuInfoState, skuInfoLoadFlow)
    }

    private fun loadFullPriceSkuDetails() {
        fullPriceJob?.cancel()
        val skuDetailsFlow = flow {
            val sku = repository.getFullPriceSku()
            // The exception becomes an Error state through collectInto, and each ON_START retry
            // repeats it while the SKU stays empty.
            if (sku.isEmpty()) {
                throw IllegalStateException("SKU is not set, skipping...")
            }
            emit(querySkuDetails(sku, "inapp"))
        }
        fullPriceJob = collectInto(fullPriceState, skuDetailsFlow)
    }

    private fun loadStatusFlow(subscriptions: Boolean) {
        if (subscriptions) subsStatusJob?.cancel() else nonSubsStatusJob?.cancel()
        val skuDetailsFlow = flow {
            val sku = if (subscriptions) repository.getOfferProductId() else repository.getOfferOneTimeProductId()
            // For example, a subscription-path SKU "pro.yearly" contains word.word and is queried
            // as INAPP, while "pro_yearly" has no dot and is queried as SUBS. The one-time path is
            // always INAPP.
            val skuType = when {
                !subscriptions -> BillingClient.SkuType.INAPP
                inAppSkuRegex.containsMatchIn(sku) -> BillingClient.SkuType.INAPP
                else -> BillingClient.SkuType.SUBS
            }
            emit(querySkuDetails(sku, skuType))
        }
        if (subscriptions) {
            subsStatusJob = collectInto(subsStatusState, skuDetailsFlow)
        } else {
            nonSubsStatusJob = collectInto(inAppStatusState, skuDetailsFlow)
        }
    }

    companion object {
        /**
         * The one manager, set by App while it holds the companion as the lock.
         */
        @JvmField
        @Volatile
        var instance: InAppPurchaseManager? = null

        /**
         * Every companion member goes through this check, so reading a flow before App sets the
         * instance throws.
         */
        private fun requireInstance(): InAppPurchaseManager =
            instance ?: throw IllegalStateException("InAppPurchaseManager was not initialized")

        /** Purchase status: PURCHASED, PENDING or NOT_PURCHASED. */
        val skuInfoFlow: StateFlow<Resource<PurchaseStatus>>
            get() = requireInstance().skuInfoState.asStateFlow()

        /** Details of the one-time offer product (onetime_default_sku). */
        val inAppStatusFlow: StateFlow<Resource<SkuDetails>>
            get() = requireInstance().inAppStatusState.asStateFlow()

        /** Details of the offer page product (default_sku), usually a subscription. */
        val subsStatusFlow: StateFlow<Resource<SkuDetails>>
            get() = requireInstance().subsStatusState.asStateFlow()

        /** Details of the full price product (full_price_sku). */
        val fullPriceFlow: StateFlow<Resource<SkuDetails>>
            get() = requireInstance().fullPriceState.asStateFlow()

        /**
         * The outcome arrives asynchronously in onPurchasesUpdated, which updates the purchase
         * status flow.
         */
        @JvmStatic
        fun launchBillingFlow(activity: AppCompatActivity, skuDetails: SkuDetails) {
            val manager = requireInstance()
            val params = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
            manager.billingClient.launchBillingFlow(activity, params)
        }

        // SKU names matching this pattern are treated as one-time in-app products
        private val inAppSkuRegex = Regex("""\w+\.\w+""")
    }

    /**
     * Any state other than PURCHASED or PENDING counts as NOT_PURCHASED.
     */
    private suspend fun mapPurchaseState(purchase: Purchase): PurchaseStatus {
        return when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED ->
                if (purchase.isAcknowledged) PurchaseStatus.PURCHASED else acknowledgePurchase(purchase)
            Purchase.PurchaseState.PENDING -> PurchaseStatus.PENDING
            else -> PurchaseStatus.NOT_PURCHASED
        }
    }

    /**
     * A failed acknowledgement reports NOT_PURCHASED, so the tier becomes FREE until a later
     * status load acknowledges the purchase successfully.
     */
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

    /**
     * A non-OK code throws here, a null list fails requireNotNull, and an empty list fails
     * first(). collectInto turns each of these into Error.
     */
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
        // The two queries run one after another, and either non-OK code fails the whole status.
        // The result lists subscription purchases before in-app ones.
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
