/*
 * Checks how AnalyticsManager routes events under Robolectric. With a DataSourceManager set and
 * the manager initialized, both a plain event and a bundle event reach the Firebase provider. With
 * no manager instance, the call sends nothing, and only a log line under the AnalyticsManager tag
 * records it. Both tests share the Firebase instance's list of logged events as name and bundle
 * pairs, and each clears it first.
 */
package app.analytics.events

import app.data.DataSourceManager
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsManagerTest {

    private val sent = FirebaseAnalytics.getInstance(null).loggedEvents

    @Test
    fun eventReachesEveryConfiguredProvider() = runBlocking {
        DataSourceManager.INSTANCE = DataSourceManager(RuntimeEnvironment.getApplication())
        AnalyticsManager.initialize(RuntimeEnvironment.getApplication())
        assertEquals(listOf(AnalyticsProvider.FIREBASE), AnalyticsManager.instance!!.providers)
        sent.clear()

        AnalyticsManager.logEvent("offer_close_button_clicked", "product_id", "premium")
        logBundleEvent("exit_dialog_displayed", "type" to "BANNER")
        // Delivery happens off the test thread, so the test yields until both events are recorded;
        // withTimeout fails it after five seconds.
        withTimeout(5000) { while (sent.size < 2) yield() }

        val byName = sent.associate { it.first to it.second }
        assertEquals("premium", byName.getValue("offer_close_button_clicked").getString("product_id"))
        assertEquals("BANNER", byName.getValue("exit_dialog_displayed").getString("type"))
    }

    @Test
    fun withoutManagerTheEventIsOnlyReported() {
        AnalyticsManager.instance = null
        sent.clear()

        AnalyticsManager.logScreenView("Home", "MainActivity")

        assertTrue(sent.isEmpty())
        assertTrue(ShadowLog.getLogsForTag("AnalyticsManager").isNotEmpty())
    }
}
