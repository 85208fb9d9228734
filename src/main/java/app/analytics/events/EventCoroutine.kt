/*
 * Fans a category/action/label event out to all of AnalyticsManager's providers, one async per
 * provider in the given scope. invoke waits for every call to finish. A provider that throws makes
 * awaitAll rethrow.
 */
package app.analytics.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class EventCoroutine(
    private val manager: AnalyticsManager,
    private val category: String,
    private val action: String,
    private val label: String,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // An empty provider list gives no deferreds, so nothing is sent and invoke returns
        // immediately.
        manager.providers.map { provider ->
            scope.async {
                ProviderEventCoroutine(provider, category, action, label)()
            }
        }.awaitAll()
    }

    class ProviderEventCoroutine(
        private val provider: AnalyticsProvider,
        private val category: String,
        private val action: String,
        private val label: String
    ) {
        /**
         * Passes the three strings by name, so their order in the provider's signature does not
         * matter.
         */
        operator fun invoke() {
            provider.event(
                category = category,
                action = action,
                label = label
            )
        }
    }

}
