/*
 * Starts the real launcher activity under the app's own Application class and checks which screen
 * it routes to. A fresh install goes home with the launch interstitial. A returning user with
 * enough sessions sees the one-time offer first, and once a subscription is recorded goes straight
 * home. Each test begins from empty Preferences. tearDown closes and clears the purchase manager
 * and the billing client's recorded products and purchases.
 */
package com.briravio.comicsandcartoon

import android.content.Intent
import android.os.Looper
import app.data.DataSourceManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.briravio.howtodraw.ui.MainActivity
import com.briravio.howtodraw.ui.SplashScreen
import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.dataStore
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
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
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartTest {

    @Before
    fun setUp() = runBlocking<Unit> { RuntimeEnvironment.getApplication().dataStore.updateData { Preferences() } }

    @After
    fun tearDown() {
        InAppPurchaseManager.instance?.close()
        InAppPurchaseManager.instance = null
        // Clearing the recorded products and purchases keeps the next test's user from starting as
        // a paying one.
        BillingClient.clearRecords()
    }

    // Starts the launcher and returns the screen it leaves for
    private fun launch(): Intent {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        // Advances the main looper clock in 100 ms steps until the splash finishes, giving up
        // after ten seconds.
        while (!splash.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // The intent the splash started, or null if it started none.
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun launcherRoutesAFreshInstallHomeWithTheLaunchInterstitial() {
        val started = launch()
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("ARG_LAUNCH_INTERSTITIAL_SHOW", false))
    }

    @Test
    fun launcherOffersTheOneTimePageFirstAndNoOfferToAPayingUser() {
        // The day after the first launch, with the one-time offer's sessions reached
        runBlocking {
            DataSourceManager.INSTANCE.markHomeActivityLaunched()
            DataSourceManager.INSTANCE.setFirstLaunchTime(LocalDateTime.now().minusDays(1))
            DataSourceManager.INSTANCE.setOfferOneTimeSessionCounter(3)
        }
        assertEquals(OfferOneTimePageActivity::class.java.name, launch().component!!.className)

        // A purchase recorded before the next start: straight home, though the day allows another offer
        BillingClient.recordProduct(SkuDetails("""{"productId":"premium_subscription","type":"subs","price":"€2.99"}"""))
        // Together with the product recorded just above, a purchase of it in the billing client
        // makes this user a paying one once a purchase manager reads them.
        BillingClient.recordPurchase(Purchase("""{"productId":"premium_subscription","purchaseToken":"t1"}""", ""))
        // The old manager is closed and a new one built, so the recorded purchase is loaded before
        // the next start.
        InAppPurchaseManager.instance!!.close()
        InAppPurchaseManager.instance = InAppPurchaseManager(RuntimeEnvironment.getApplication(), DataSourceManager.INSTANCE)
        assertEquals(MainActivity::class.java.name, launch().component!!.className)
    }
}
