/*
 * Fans analytics calls out to providers. initialize builds the single shared instance from the
 * data source's provider list, and each log call launches a coroutine on that instance's scope to
 * run the matching event coroutine. Calls made before initialize are dropped with a warning, not
 * queued.
 */
package app.analytics.events

import android.app.Application
import android.util.Log
import androidx.core.os.bundleOf
import app.data.DataSourceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Sends every event to every configured analytics provider, on its own scope.
 */
class AnalyticsManager(val providers: List<AnalyticsProvider>) {

    /**
     * SupervisorJob keeps one failed event from cancelling the scope and every later event;
     * Default keeps the work off the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    companion object {
        // Volatile, so a call on any thread sees the instance once initialize has stored it.
        @Volatile
        @JvmField
        var instance: AnalyticsManager? = null

        /**
         * Providers come from the analytics_providers setting, so the data source must exist first.
         */
        @JvmStatic
        fun initialize(application: Application) {
            instance = AnalyticsManager(DataSourceManager.INSTANCE.getAnalyticsProviders())
        }

        @JvmStatic
        fun reportMissingInstance() {
            Log.w("AnalyticsManager", "Analytics event dropped: AnalyticsManager.initialize was not called")
        }

        @JvmStatic
        fun logEvent(name: String, key: String, value: String) {
            instance?.let { manager ->
                manager.scope.launch { EventCoroutine(manager, name, key, value)(this) }
            } ?: reportMissingInstance()
        }

        @JvmStatic
        fun logScreenView(name: String, screenClass: String) {
            instance?.let { manager ->
                manager.scope.launch { ScreenNameCoroutine(manager, name, screenClass)(this) }
            } ?: reportMissingInstance()
        }
    }
}

/**
 * Takes key-value pairs; the Bundle is built inside the coroutine, so a value bundleOf rejects
 * fails only that launch.
 */
fun logBundleEvent(name: String, vararg params: Pair<String, Any?>) {
    AnalyticsManager.instance?.let { manager ->
        manager.scope.launch { BundleEventCoroutine(manager, name, bundleOf(*params))(this) }
    } ?: AnalyticsManager.reportMissingInstance()
}
