/*
 * Robolectric tests for the offer pages: the subscription page's price text and its exit after
 * purchase, the Router showing the limited-version choice only on the first offer page, and the
 * one-time page's struck-through full price and countdown. setUp records a monthly subscription, a
 * full-price and a lower-priced one-time product, and installs an InAppPurchaseManager over a
 * fresh DataSourceManager; tearDown closes it and clears the records. Tests poll view state with
 * waitUntil, which runs due main-looper work until the condition holds or five seconds of
 * wall-clock time pass.
 */
package com.zendavia.jedy_core_sdk.ui

import android.app.Application
import android.content.Intent
import android.graphics.Paint
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.data.DataSourceManager
import app.navigation.Router
import com.briravio.comicsandcartoon.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.PurchaseStatus
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.dataStore
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class OfferPagesTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = runBlocking {
        app.dataStore.updateData { Preferences() }
        DataSourceManager.INSTANCE = DataSourceManager(app)
        // The P1M period is what the page renders as the "/ month" suffix checked in the first
        // test.
        BillingClient.recordProduct(SkuDetails(
            """{"productId":"premium_subscription","type":"subs","price":"€2.99","subscriptionPeriod":"P1M"}"""))
        BillingClient.recordProduct(SkuDetails("""{"productId":"premium_full_price","type":"inapp","price":"€19.99"}"""))
        BillingClient.recordProduct(SkuDetails("""{"productId":"premium_onetime_offer","type":"inapp","price":"€4.99"}"""))
        InAppPurchaseManager.instance = InAppPurchaseManager(app, DataSourceManager.INSTANCE)
    }

    @After
    fun tearDown() {
        InAppPurchaseManager.instance?.close()
        InAppPurchaseManager.instance = null
        BillingClient.clearRecords()
    }

    // The store answers on background threads; the page's collectors run on the main looper
    private fun waitUntil(condition: () -> Boolean) {
        // Wall-clock deadline, since this loop blocks the thread and nothing else would stop it.
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // idle runs only work already due without moving the looper clock, so the countdown
            // stays put until a test advances it.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun offerPageShowsThePriceAndLeavesOnceBought() {
        val page = Robolectric.buildActivity(OfferPageActivity::class.java,
            Intent(app, OfferPageActivity::class.java)).setup().get()
        // The enabled button is taken as the sign that the product details have loaded.
        waitUntil { page.offerPagePurchaseBtn.isEnabled }
        assertEquals("€2.99 / month", page.offerPagePurchaseDescriptionText.text.toString())

        // Recorded before the click, so the flow the button launches completes with this purchase
        // instead of as cancelled.
        BillingClient.recordPurchase(Purchase("""{"productId":"premium_subscription","purchaseToken":"t1"}""", ""))
        page.offerPagePurchaseBtn.performClick()

        waitUntil { page.isFinishing }
        // Checks that the page left because the purchase went through.
        assertEquals(Resource.Success(PurchaseStatus.PURCHASED), InAppPurchaseManager.skuInfoFlow.value)
    }

    @Test
    fun onlyTheFirstOfferPageOffersTheLimitedVersion() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Asks the Router to start an offer page from host, builds the started intent into a real
        // activity and waits for its layout.
        fun open(): OfferPageActivity {
            runBlocking { Router.getInstance(app).startOfferPage(host, false) }
            val page = Robolectric.buildActivity(OfferPageActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            waitUntil { page.findViewById<View>(R.id.offer_page_close_btn) != null }
            return page
        }
        val first = open()
        assertEquals(View.GONE, first.offerPageCloseBtn.visibility)
        assertEquals(View.VISIBLE, first.offerPageTryLimitedVersionBtn.visibility)
        assertEquals(View.VISIBLE, first.offerPageTermsPrivacyAgreeText.visibility)

        // The second opening must show a close button and hide the limited-version choice, so the
        // first opening has to be remembered.
        val later = open()
        assertEquals(View.VISIBLE, later.offerPageCloseBtn.visibility)
        assertEquals(View.GONE, later.offerPageTryLimitedVersionBtn.visibility)
    }

    @Test
    fun oneTimePageStrikesTheFullPriceAndFinishesWhenTheCountdownEnds() {
        // The page counts down to this stored end, 60 s from now.
        runBlocking { DataSourceManager.INSTANCE.setOfferOneTimeEndTime(LocalDateTime.now().plusSeconds(60)) }
        val page = Robolectric.buildActivity(OfferOneTimePageActivity::class.java).setup().get()
        waitUntil { page.offerOneTimePagePurchaseAmountText.text.isNotEmpty() }

        assertEquals("€19.99", page.offerOneTimePagePurchaseAmountText.text.toString())
        // A non-zero result of the bitwise and means the full price is drawn struck through.
        assertTrue(page.offerOneTimePagePurchaseAmountText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        // The offer price is filled separately, so it is waited for on its own.
        waitUntil { page.offerOneTimePagePurchaseAmountOneTimeText.text.isNotEmpty() }
        assertEquals("€4.99", page.offerOneTimePagePurchaseAmountOneTimeText.text.toString())
        assertTrue(!page.isFinishing)

        // Moving the looper clock 61 s, one past the 60 s end, lets the countdown run out so the
        // page finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        waitUntil { page.isFinishing }
    }
}
