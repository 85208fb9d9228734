/*
 * Robolectric tests for InAppPurchaseManager against BillingClient's recorded store: a completed
 * billing flow, an owned purchase found at start-up, and a product the store does not offer yet.
 * Tests set the store's contents with recordProduct and recordPurchase, create the manager through
 * start, then wait on its static flows with await: skuInfoFlow for purchase status,
 * inAppStatusFlow for the one-time product's details. setUp resets preferences and records only
 * the subscription, and tearDown closes and drops the manager and forgets all records, so each
 * test begins with a store that knows just the subscription.
 */
package com.zendavia.jedy_core_sdk.providers.purchases

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.data.DataSourceManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.data.models.UserTier
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InAppPurchaseManagerTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private val subscription = SkuDetails("""{"productId":"premium_subscription","type":"subs","price":"€2.99"}""")
    private val oneTime = SkuDetails("""{"productId":"premium_onetime_offer","type":"inapp","price":"€9.99"}""")
    /**
     * Unacknowledged, so the manager has something to acknowledge; recordPurchase throws unless
     * oneTime is recorded first.
     */
    private val ownedOneTime = """{"productId":"premium_onetime_offer","purchaseToken":"t1","acknowledged":false}"""

    @Before
    fun setUp() = runBlocking {
        application.dataStore.updateData { Preferences() }
        BillingClient.recordProduct(subscription)
    }

    @After
    fun tearDown() {
        // Closed before the static reference is cleared, so the next start builds a fresh manager.
        InAppPurchaseManager.instance?.close()
        InAppPurchaseManager.instance = null
        BillingClient.clearRecords()
    }

    private fun start() {
        InAppPurchaseManager.instance = InAppPurchaseManager(application, DataSourceManager(application))
    }

    /**
     * Blocks the test thread until the flow emits a matching value and returns it, or throws after
     * five seconds.
     */
    private fun <T> await(flow: Flow<T>, predicate: (T) -> Boolean): T =
        runBlocking { withTimeout(5_000) { flow.first(predicate) } }

    @Test
    fun completedBillingFlowMakesTheUserPremium() {
        BillingClient.recordProduct(oneTime)
        start()
        // Waiting for NOT_PURCHASED first means the start-up query has finished, so a later
        // PURCHASED can only come from the billing flow.
        await(InAppPurchaseManager.skuInfoFlow) { it == Resource.Success(PurchaseStatus.NOT_PURCHASED) }
        val details = await(InAppPurchaseManager.inAppStatusFlow) { it is Resource.Success }.getData()!!

        // Recorded only after start-up found nothing, so launchBillingFlow completes with this
        // purchase instead of as cancelled by the user.
        BillingClient.recordPurchase(Purchase(ownedOneTime, ""))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        InAppPurchaseManager.launchBillingFlow(activity, details)

        await(InAppPurchaseManager.skuInfoFlow) { it == Resource.Success(PurchaseStatus.PURCHASED) }
        // Read afresh each time: a collector of dataStore.data started before the write can miss it
        val storedTier = flow { while (true) emit(application.dataStore.data.first().userStatus.also { delay(20) }) }
        await(storedTier) { it == UserTier.PREMIUM }

        // The purchase ends: the store keeps the products, and the app starts again
        tearDown()
        // tearDown forgot everything, so the products come back without the purchase; the new
        // manager finds nothing owned and must reset the stored tier to FREE.
        BillingClient.recordProduct(subscription)
        BillingClient.recordProduct(oneTime)
        start()
        await(InAppPurchaseManager.skuInfoFlow) { it == Resource.Success(PurchaseStatus.NOT_PURCHASED) }
        await(storedTier) { it == UserTier.FREE }
    }

    @Test
    fun ownedUnacknowledgedPurchaseIsAcknowledgedAndCounts() {
        BillingClient.recordProduct(oneTime)
        BillingClient.recordPurchase(Purchase(ownedOneTime, ""))
        start()
        await(InAppPurchaseManager.skuInfoFlow) { it == Resource.Success(PurchaseStatus.PURCHASED) }

        // The store now holds it acknowledged
        val store = BillingClient.newBuilder(application).build()
        // The purchase query needs a ready client, and startConnection makes it ready at once.
        store.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {}
            override fun onBillingServiceDisconnected() {}
        })
        // single() also shows that acknowledging replaced the purchase under its token rather than
        // adding a second one.
        assertTrue(runBlocking { store.queryPurchasesAsync("inapp") }.purchasesList.single().isAcknowledged)
    }

    @Test
    fun unknownProductIsAnErrorReloadedWhenTheAppComesToTheForeground() {
        // Only the subscription is recorded, so the one-time product lookup finds nothing and
        // gives an Error.
        start()
        await(InAppPurchaseManager.inAppStatusFlow) { it is Resource.Error }

        BillingClient.recordProduct(oneTime)
        // The app goes to the background and comes back
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // ProcessLifecycleOwner's lifecycle is a LifecycleRegistry, so the test drives it
        // directly; the ON_START should make the manager query the now-recorded product again.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)

        val loaded = await(InAppPurchaseManager.inAppStatusFlow) { it is Resource.Success }
        // €9.99 is oneTime's price, so the details came from the query after the foreground
        // return.
        assertEquals("€9.99", loaded.getData()!!.price)
    }
}
