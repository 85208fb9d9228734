package app.offer.observers

/**
 * Billing periods of a subscription, as the store writes them (ISO 8601).
 */
enum class SubscriptionPeriod(val value: String) {
    /**
     * Each value is the ISO 8601 period text the store uses.
     */
    ONE_WEEK("P1W"),
    ONE_MONTH("P1M"),
    THREE_MONTHS("P3M"),
    SIX_MONTHS("P6M"),
    ONE_YEAR("P1Y"),
    /**
     * Four weeks is a separate entry from one month.
     */
    ONE_WEEK_4("P4W"),
}
