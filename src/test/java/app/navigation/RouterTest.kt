/*
 * Checks the Router's decision rules against a fresh store and remote values set per test. These
 * cover interstitial capping, the first-day offer-page limit, the session at which rate-us starts
 * and the stored rating that ends it, and which rating flow showRateDialog picks. Setup builds the
 * shared managers and waits up to five seconds for the purchase data the router depends on.
 * tearDown clears the remote values and closes the purchase manager.
 */
package app.navigation

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.data.DataSourceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.data.models.Sentiment
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.dataStore
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
class RouterTest {

    /**
     * A bare AppCompatActivity gives the router a host with a fragment manager and no app logic of
     * its own.
     */
    class HostActivity : AppCompatActivity()

    private val application: Application = RuntimeEnvironment.getApplication()
    private lateinit var router: Router

    @Before
    fun setUp() = runBlocking {
        application.setTheme(com.briravio.comicsandcartoon.R.style.AppTheme)
        application.dataStore.updateData { Preferences() }
        DataSourceManager.INSTANCE = DataSourceManager(application)
        InAppPurchaseManager.instance = InAppPurchaseManager(application, DataSourceManager.INSTANCE)
        router = Router.getInstance(application)
        shadowOf(Looper.getMainLooper()).idle()
        // Decisions wait until the purchase status and the offer details have settled
        withTimeout(5000) {
            // skuInfoFlow must reach Success and subsStatusFlow must leave Loading; withTimeout
            // fails setup after five seconds.
            while (InAppPurchaseManager.skuInfoFlow.value !is Resource.Success ||
                InAppPurchaseManager.subsStatusFlow.value is Resource.Loading) delay(10)
        }
    }

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
        InAppPurchaseManager.instance?.close()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun remote(vararg values: Pair<String, String>) =
        FirebaseRemoteConfig.getInstance().setRemoteValues(mapOf(*values))

    @Test
    fun interstitialRuleFollowsTheCapping() = runBlocking {
        remote("interstitial_capping" to "5")
        val manager = DataSourceManager.INSTANCE
        // The capping counts minutes: a show 4 minutes ago is too recent for a capping of 5, and
        // one 5 minutes ago is allowed.
        manager.setInterstitialLastTimeShown(LocalDateTime.now().minusMinutes(4))
        assertFalse(router.isInterstitialAllowed(false))
        // The true argument is allowed inside the same capping window that refuses false.
        assertTrue(router.isInterstitialAllowed(true))
        manager.setInterstitialLastTimeShown(LocalDateTime.now().minusMinutes(5))
        assertTrue(router.isInterstitialAllowed(false))

        router.skipInterstitial = true
        // skipInterstitial refuses exactly one call and is then cleared, so the next identical
        // call succeeds.
        assertFalse(router.isInterstitialAllowed(false))
        assertTrue(router.isInterstitialAllowed(false))

        remote("interstitial_capping" to "-1")
        // A negative capping refuses interstitials even with the true argument.
        assertFalse(router.isInterstitialAllowed(true))
    }

    @Test
    fun offerPageStopsAtTheFirstDayLimit() = runBlocking {
        DataSourceManager.INSTANCE.markHomeActivityLaunched()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        remote("display_offer_on_resume" to "2")
        // A first-day limit of 2: two shows are counted, the third is refused
        assertTrue(router.shouldShowOfferPage(activity))
        assertTrue(router.shouldShowOfferPage(activity))
        assertFalse(router.shouldShowOfferPage(activity))
        // The refused third call does not raise the count past 2, and the accepted shows also
        // store a last show time.
        assertEquals(2, DataSourceManager.INSTANCE.getFirstDayShowCount())
        assertNotNull(DataSourceManager.INSTANCE.getLastOfferShowTime())
    }

    @Test
    fun rateUsStartsAtItsSessionAndStopsAfterANegativeRating() = runBlocking {
        val manager = DataSourceManager.INSTANCE
        manager.markHomeActivityLaunched()
        // The counter is written after markHomeActivityLaunched, because earlier writes are
        // dropped, as DataSourceManagerTest shows.
        manager.setDisplayRateUsSessionCounter(2)
        assertFalse(router.shouldShowRateUs())
        // One more counted session after a counter of 2 reaches the point where rate-us is
        // allowed.
        router.countRateUsSession()
        assertTrue(router.shouldShowRateUs())

        manager.setUserRating(Sentiment.NEGATIVE)
        // A negative rating ends rate-us, although the session condition still holds.
        assertFalse(router.shouldShowRateUs())
    }

    @Test
    fun rateDialogFollowsTheModeAndTheStoredRating() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // With no rating stored, the dialog fragment is added under its tag asynchronously, hence
        // the wait.
        router.showRateDialog(activity)
        idleUntil { activity.supportFragmentManager.findFragmentByTag(RateUsDialogFragment.TAG) != null }
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(RateUsDialogFragment.TAG))

        // After a negative rating only the callback runs
        runBlocking { DataSourceManager.INSTANCE.setUserRating(Sentiment.NEGATIVE) }
        val other = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        var called = false
        // Passes null as the second argument; the lambda is the callback the test waits on instead
        // of a dialog.
        router.showRateDialog(other, null) { called = true }
        idleUntil { called }
        assertTrue(called)
        assertEquals(null, other.supportFragmentManager.findFragmentByTag(RateUsDialogFragment.TAG))

        // After a positive rating the in-app review runs; without a Play Store it fails and goes on
        runBlocking { DataSourceManager.INSTANCE.setUserRating(Sentiment.POSITIVE) }
        var reviewed = false
        // The callback runs even though the review cannot start here, so the flow continues to the
        // caller.
        router.showRateDialog(other, null) { reviewed = true }
        idleUntil { reviewed }
        assertTrue(reviewed)
    }
}
