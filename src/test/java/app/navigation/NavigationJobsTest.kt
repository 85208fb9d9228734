/*
 * Drives the navigation jobs of ActivityLifecycleTracker and Router end to end under Robolectric.
 * Back on home in banner mode opens the exit dialog, and screen views reach Firebase under custom
 * names. A process start opens the offer page for a free user, the splash progress bar follows its
 * remote flag, and home shows the launch interstitial when its extra is set. Setup rebuilds the
 * shared DataSourceManager, InAppPurchaseManager and AnalyticsManager on an empty store and
 * registers the tracker; tearDown unregisters the tracker and closes the purchase manager.
 */
package app.navigation

import android.app.Application
import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdManager
import app.analytics.events.AnalyticsManager
import app.data.DataSourceManager
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.zendavia.jedy_core_sdk.data.models.Preferences
import com.zendavia.jedy_core_sdk.data.models.Resource
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.dataStore
import com.zendavia.jedy_core_sdk.providers.ads.admob.AdMobAdProvider
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager
import com.zendavia.jedy_core_sdk.ui.ExitDialogFragment
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationJobsTest {

    class MainActivity : AppCompatActivity()
    class LaunchActivity : AppCompatActivity()

    private val application: Application = RuntimeEnvironment.getApplication()
    private lateinit var tracker: ActivityLifecycleTracker

    @Before
    fun setUp() = runBlocking {
        application.setTheme(com.briravio.comicsandcartoon.R.style.AppTheme)
        // Every test starts from empty Preferences, so no offer, rating or interstitial record
        // from another test applies.
        application.dataStore.updateData { Preferences() }
        DataSourceManager.INSTANCE = DataSourceManager(application)
        InAppPurchaseManager.instance = InAppPurchaseManager(application, DataSourceManager.INSTANCE)
        AnalyticsManager.initialize(application)
        // The home activity is found among the package's activities by its shipped short name: this
        // test's stand-in replaces the app's own home screen
        shadowOf(application.packageManager).removeActivity(
            ComponentName(application, com.briravio.howtodraw.ui.MainActivity::class.java))
        shadowOf(application.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = MainActivity::class.java.name
            packageName = application.packageName
        })
        // Maps the local home activity to the custom screen name "Home", which the screen-view
        // test reads back as SCREEN_NAME.
        tracker = ActivityLifecycleTracker(mapOf(MainActivity::class.java to "Home"))
        application.registerActivityLifecycleCallbacks(tracker)
        // Runs anything the registrations posted to the main looper before a test begins.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        application.unregisterActivityLifecycleCallbacks(tracker)
        InAppPurchaseManager.instance?.close()
    }

    /**
     * Alternates draining the main looper with short sleeps, so work finishing on other threads
     * can post back. It gives up after five seconds and leaves the caller's assertion to report
     * the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun backOnHomeInBannerModeShowsTheExitDialog() {
        // The loaded banner is set before the activity is built, so the job the tracker starts
        // already sees it.
        AdManager.provider = AdMobAdProvider(application, DataSourceManager.INSTANCE).apply {
            bannerState.value = Resource.Success(NativeAd())
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The back-press handler is registered by a job the tracker starts
        idleUntil { activity.onBackPressedDispatcher.hasEnabledCallbacks() }

        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.supportFragmentManager.findFragmentByTag(ExitDialogFragment.TAG) != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag(ExitDialogFragment.TAG) as ExitDialogFragment

        // Its exit button closes the app's screen
        dialog.binding.closeButton.performClick()
        // The exit button's ClickHandler finishes the hosting activity, so the home activity
        // itself is finishing.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun screenViewIsLoggedUnderItsCustomName() {
        // Cleared so that only the events logged for this activity are searched.
        val sent = FirebaseAnalytics.getInstance(application).loggedEvents
        sent.clear()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { sent.isNotEmpty() }

        val screen = sent.first { it.first == FirebaseAnalytics.Event.SCREEN_VIEW }.second
        assertEquals("Home", screen.getString(FirebaseAnalytics.Param.SCREEN_NAME))
        assertEquals("MainActivity", screen.getString(FirebaseAnalytics.Param.SCREEN_CLASS))
        // The resumed activity also ends up in ScreenRefs.activityRef, held weakly.
        assertTrue(tracking.ScreenRefs.activityRef?.get() is MainActivity)
    }

    @Test
    fun resumeRouteOpensTheOfferPageForAFreeUser() {
        // A first-day offer limit of 2, so this first start may still show the offer page.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setRemoteValues(mapOf("display_offer_on_resume" to "2"))
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val router = Router.getInstance(application)
        // The router decides only after the offer details loaded and the subscription status left
        // Loading.
        idleUntil { InAppPurchaseManager.skuInfoFlow.value is Resource.Success && InAppPurchaseManager.subsStatusFlow.value !is Resource.Loading }

        // Calls the observer directly with ON_START, as the process lifecycle would when the app
        // comes to the foreground.
        RouterLifecycleObserver(router, application).onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START)
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // Reset here rather than in tearDown, so the remote value cannot reach later tests.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
        assertEquals(OfferPageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Starting the page clears the first-offer flag on the main thread; let that write land
        idleUntil { runBlocking { !DataSourceManager.INSTANCE.isFirstOfferLaunched() } }
    }

    @Test
    fun splashProgressBarIsAddedUnlessDisabled() {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val router = Router.getInstance(application)
        // The suspend call runs to completion on the test thread, so the view is in place before
        // the lookup.
        runBlocking { addProgressBarToSplashActivity(router, activity) }
        assertNotNull(activity.findViewById(com.briravio.comicsandcartoon.R.id.jedy_apps_sdk_progress_bar_view))

        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setRemoteValues(mapOf("splash_progress_bar_disabled" to "true"))
        val other = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        runBlocking { addProgressBarToSplashActivity(router, other) }
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
        // With splash_progress_bar_disabled set to true, no progress bar view is added to the
        // second activity.
        assertEquals(null, other.findViewById<android.view.View>(com.briravio.comicsandcartoon.R.id.jedy_apps_sdk_progress_bar_view))
    }

    @Test
    fun homeStartedWithTheFlagShowsTheLaunchInterstitial() {
        // Creating the startup provider starts the process lifecycle, as at a real process start.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.briravio.comicsandcartoon.androidx-startup")
        val provider = AdMobAdProvider(application, DataSourceManager.INSTANCE)
        AdManager.provider = provider
        // Launch interstitials show only when ready: the first screen lets the ad load
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        idleUntil { provider._interstitialState.value is Resource.Success }
        // The boolean extra asks the home activity to show the launch interstitial as it starts.
        val intent = android.content.Intent(application, MainActivity::class.java).putExtra("ARG_LAUNCH_INTERSTITIAL_SHOW", true)
        val home = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        val ad = shadowOf(home).nextStartedActivity
        // The interstitial runs in AdActivity, so its start is the sign that the ad was shown.
        assertEquals(AdActivity::class.java.name, ad.component!!.className)
        // Showing the ad also records the interstitial time that the capping rule reads.
        assertNotNull(runBlocking { DataSourceManager.INSTANCE.getInterstitialLastTimeShown() })
    }
}
