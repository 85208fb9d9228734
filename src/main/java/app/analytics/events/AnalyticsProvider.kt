package app.analytics.events

/**
 * An analytics backend, named in the analytics_providers setting.
 */
enum class AnalyticsProvider {
    FIREBASE,
}
