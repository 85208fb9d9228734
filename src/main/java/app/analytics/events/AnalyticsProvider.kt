/*
 * Each constant implements the three logging calls for its backend. FIREBASE logs an event named
 * by the category with one action-to-label parameter, and logs screen names as the standard
 * screen_view event.
 */
package app.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf
import app.data.DataSourceManager
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * An analytics backend, named in the analytics_providers setting.
 */
enum class AnalyticsProvider {
    FIREBASE {
        // A getter, not a stored value, so the Firebase instance is looked up on every call, from
        // the data source's application.
        private val analytics get() = FirebaseAnalytics.getInstance(DataSourceManager.INSTANCE.application)

        override fun event(category: String, action: String, label: String) =
            analytics.logEvent(category, bundleOf(action to label))

        override fun screenName(category: String, screen: String) = analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to category, FirebaseAnalytics.Param.SCREEN_CLASS to screen)
        )

        override fun bundleEvent(eventName: String, bundle: Bundle) = analytics.logEvent(eventName, bundle)
    };

    abstract fun event(category: String, action: String, label: String)

    abstract fun screenName(category: String, screen: String)

    abstract fun bundleEvent(eventName: String, bundle: Bundle)
}
