/*
 * Stand-in for billing-ktx (not served in a version with SkuDetails): the suspend functions
 * InAppPurchaseManager calls, answered by the BillingClient stand-in.
 */
package com.android.billingclient.api

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult {
    val found = ArrayList<SkuDetails>()
    return SkuDetailsResult(skuDetailsFor(params, found), found)
}

suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult {
    val found = ArrayList<Purchase>()
    return PurchasesResult(purchasesOf(skuType, found), found)
}

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    acknowledge(params)
