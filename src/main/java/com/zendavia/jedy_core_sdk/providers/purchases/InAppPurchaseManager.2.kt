package com.zendavia.jedy_core_sdk.providers.purchases

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.zendavia.jedy_core_sdk.BuildConfig
import com.zendavia.jedy_core_sdk.data.models.Resource
import app.data.DataSourceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

open class InAppPurchaseManager(
    private val appUpdatePreferencesRepository: DataSourceManager
) : AcknowledgePurchaseResponseListener, PurchasesUpdatedListener, BillingClientStateListener {

    private val skuSubsItemInfo = "subs"
    private val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    val subsStatusState = MutableStateFlow<Resource<SkuDetails>>(Resource.Empty())
    val inAppStatusState = MutableStateFlow<Resource<SkuDetails>>(Resource.Empty())
    val skuInfoState = MutableStateFlow<Resource<SkuDetails>>(Resource.Empty())

    init {
        CoroutineScope(Dispatchers.IO).launch {
            billingClient.startConnection(this@InAppPurchaseManager)
        }
    }

    fun purchaseSubscription(activity: Activity) {
        val sku = skuInfoState.value.data
        if (sku == null) {
            skuInfoState.value = Resource.Error(Exception("SKU details are loading..."))
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    loadFullPriceSkuDetails()
                } catch (e: Throwable) {
                }
            }
            return
        }
        val flowParams = com.android.billingclient.api.BillingFlowParams.newBuilder()
            .setSkuDetails(skuInfoState.value.data!!)
            .build()

        billingClient.launchBillingFlow(activity, flowParams)
    }

    suspend fun loadFullPriceSkuDetails() {
        flow<SkuDetails?> {
            val skuName = appUpdatePreferencesRepository.getInAppPurchaseSkuName()
            if (skuName.isEmpty()) throw IllegalStateException("SKU is not set, skipping...")
            val skuType: String
            skuType = if (inAppSkuRegex.containsMatchIn(skuName)) {
                BillingClient.SkuType.INAPP
            } else {
                BillingClient.SkuType.SUBS
            }
            val skuDetails = querySkuDetails(skuName, skuType)
            emit(skuDetails)
        }.flowOn(Dispatchers.Main).map<SkuDetails?, Resource<SkuDetails>> {
            Resource.Success(it)
        }.onStart {
            emit(Resource.Loading)
        }.catch {
            emit(Resource.Error(it))
        }.collect {
            skuInfoState.value = it
        }
    }

    suspend fun loadSubscriptionStatus(): Boolean {
        var isAvailable = true
        val subscriptions = billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)
        if (subscriptions.purchasesList.isNullOrEmpty()) {
            isAvailable = false
        } else {
            val myPurchase =
                subscriptions.purchasesList.find { it.originalJson.contains("trial")  }
            if (myPurchase != null) {
                mapPurchaseState(myPurchase)
                subsStatusState.value = Resource.Success(null)
            } else {
                isAvailable = false
            }
        }
        return isAvailable
    }

    private suspend fun loadInAppStatus(): Boolean {
        var isAvailable = true
        val inApps = billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP)
        if (inApps.purchasesList.isNullOrEmpty()) {
            isAvailable = false
        } else {
            val myPurchase =
                inApps.purchasesList.find { it.originalJson.contains(BuildConfig.LOCK_ID_KEY) }
            if (myPurchase != null) {
                mapPurchaseState(myPurchase)
                inAppStatusState.value = Resource.Success(null)
            } else {
                isAvailable = false
            }
        }
        return isAvailable
    }

    private fun getSkuDetails(isInApp: Boolean) {
        val skuDetailsFlow = flow<SkuDetails?> {
            val skuName: String
            if (isInApp) {
                // In App onetime purchase
                skuName = appUpdatePreferencesRepository.getOnetimeDefaultSku()
            } else {
                // Subscription
                skuName = appUpdatePreferencesRepository.getInAppPurchaseSkuName()
            }
            if (skuName.isEmpty()) throw IllegalStateException("SKU is not set, skipping...")
            val skuType: String
            if (isInApp) {
                skuType = BillingClient.SkuType.INAPP
            } else {
                skuType =
                    if (inAppSkuRegex.containsMatchIn(skuName)) {
                        BillingClient.SkuType.INAPP
                    } else {
                        BillingClient.SkuType.SUBS
                    }
            }
            val skuDetails = querySkuDetails(skuName, skuType)
            emit(skuDetails)
        }.flowOn(Dispatchers.Main).map<SkuDetails?, Resource<SkuDetails>> {
            Resource.Success(it)
        }.onStart {
            emit(Resource.Loading)
        }.catch {
            emit(Resource.Error(it))
        }
        if (isInApp) {
            CoroutineScope(Dispatchers.IO).launch {
                skuDetailsFlow.collect {
                    inAppStatusState.value = it
                }
            }
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                skuDetailsFlow.collect {
                    subsStatusState.value = it
                }
            }
        }
    }

    private suspend fun mapPurchaseState(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient.acknowledgePurchase(
                    acknowledgePurchaseParams,
                    this
                )
            }
        }
    }

    private suspend fun querySkuDetails(
        skuName: String,
        skuType: String
    ): SkuDetails? {
        return when (skuType) {
            BillingClient.SkuType.INAPP -> {
                val skuDetailsParams = SkuDetailsParams.newBuilder()
                    .setSkusList(listOf(skuName))
                    .setType(skuType)
                    .build()
                val skuDetailsResult = billingClient.querySkuDetails(skuDetailsParams)
                skuDetailsResult.skuDetailsList?.get(0)
            }
            skuSubsItemInfo -> {
                val skuDetailsParams = SkuDetailsParams.newBuilder()
                    .setSkusList(listOf(skuName))
                    .setType(BillingClient.SkuType.SUBS)
                    .build()
                val skuDetailsResult = billingClient.querySkuDetails(skuDetailsParams)
                skuDetailsResult.skuDetailsList?.get(0)
            }
            else -> throw IllegalStateException("Unknown purchase type $skuType")
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        CoroutineScope(Dispatchers.IO).launch {
            purchases?.forEach { purchase ->
                val skuStatus = async { mapPurchaseState(purchase) }
                skuStatus.await()
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        CoroutineScope(Dispatchers.IO).launch {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                loadSubscriptionStatus()
                getSkuDetails(false)
                loadInAppStatus()
                getSkuDetails(true)
            } else {
                val error = Resource.Error(IllegalStateException("Play Services are not available"))
                skuInfoState.emit(Resource.Error(IllegalStateException("Play Services are not available")))
                subsStatusState.emit(error)
                inAppStatusState.emit(error)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        service {
            billingClient.startConnection(this@InAppPurchaseManager)
        }
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
    }

    companion object {
        // SKU names matching this pattern are treated as one-time in-app products
        private val inAppSkuRegex = Regex("""\w+\.\w+""")
    }
}
