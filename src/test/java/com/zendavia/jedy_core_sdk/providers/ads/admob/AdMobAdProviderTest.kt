/*
 * Robolectric tests that drive AdMobAdProvider through loading, showing and closing an
 * interstitial, showing a banner, and removing that banner once the stored user tier becomes
 * premium. setUp resets the preferences data store, builds a fresh DataSourceManager and provider,
 * and installs the provider in AdManager before each test, so no state carries over. Every test
 * waits with until, which alternately runs due main-looper work with its clock advanced and
 * briefly suspends, failing after ten seconds.
 */
package com.zendavia.jedy_core_sdk.providers.ads.admob

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.startup.InitializationProvider
import app.ads.AdManager
import app.data.DataSourceManager
import app.data.UserStatusUpdate
import com.briravio.comicsandcartoon.R
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.MobileAds
import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.data.models.UserTier
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.dataStore
import com.zendavia.jedy_core_sdk.providers.ads.ui.AdView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdMobAdProviderTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private lateinit var provider: AdMobAdProvider

    @Before
    fun setUp() = runBlocking {
        // Sets up androidx.startup's InitializationProvider under this authority so its
        // initializers run before the provider is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.briravio.comicsandcartoon.androidx-startup")
        // Default preferences, so a tier or last-shown time stored by an earlier test cannot leak
        // in.
        application.dataStore.updateData { Preferences() }
        DataSourceManager.INSTANCE = DataSourceManager(application)
        provider = AdMobAdProvider(application, DataSourceManager.INSTANCE)
        AdManager.provider = provider
    }

    // Runs main-thread work and advances its clock until the condition holds.
    private suspend fun until(condition: () -> Boolean) = withTimeout(10_000) {
        while (!condition()) {
            // Moves the main looper clock 100 ms and runs what falls due, so delayed loads and
            // retries fire; delay(10) gives other threads time.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            delay(10)
        }
    }

    /**
     * Null while loading, failed or consumed; compared by identity later to tell a reload from the
     * same ad.
     */
    private fun loadedInterstitial() = (provider._interstitialState.value as? Resource.Success)?.data

    @Test
    fun interstitialIsShownClosedAndReloaded() = runBlocking {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        until { loadedInterstitial() != null }
        val first = loadedInterstitial()
        // UNDISPATCHED makes the collector subscribe before showInterstitial runs, so the close
        // event cannot slip past it.
        val closed = async(start = CoroutineStart.UNDISPATCHED) { provider.interstitialCloseFlow.first() }

        provider.showInterstitial(activity)
        // The ad runs in its own activity until the user closes it
        val ad = shadowOf(activity).nextStartedActivity
        // Showing consumes the loaded ad, and the close event must not come before the user closes
        // it.
        until { loadedInterstitial() == null }
        assertFalse(closed.isCompleted)
        // Turning the started intent into a real AdActivity and finishing it plays the user
        // closing the ad.
        Robolectric.buildActivity(AdActivity::class.java, ad).setup().get().finish()
        until { closed.isCompleted && loadedInterstitial() != null }

        assertNotSame(first, loadedInterstitial())
        assertNotNull(DataSourceManager.INSTANCE.getInterstitialLastTimeShown())
    }

    @Test
    fun bannerShownToFreeUsersIsRemovedForPremium() = runBlocking {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.adSlot, "banner").addAttribute(R.attr.adStyle, "banner").build()
        val adView = AdView(activity, attrs)
        activity.setContentView(adView)
        // The banner counts as shown once the SDK AdView, first child of the app's AdView, holds
        // one child.
        until { (adView.getChildAt(0) as? com.google.android.gms.ads.AdView)?.childCount == 1 }

        application.dataStore.updateData { UserStatusUpdate(UserTier.PREMIUM)(it) }
        until { adView.childCount == 0 }
    }

    @Test
    fun failedLoadsAreRetried() = runBlocking {
        // Both ads must still end loaded and the counter must reach 0, so the provider has to load
        // again after each failure.
        MobileAds.failNextLoads = 2
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        until { loadedInterstitial() != null && provider.bannerState.value is Resource.Success }
        assertEquals(0, MobileAds.failNextLoads)
    }
}
