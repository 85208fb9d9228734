/*
 * Reports a screen name with its category to each AnalyticsManager provider concurrently, one
 * async per provider. invoke returns after all of them complete, and it rethrows the first failure
 * awaitAll sees.
 */
package app.analytics.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class ScreenNameCoroutine(
    private val manager: AnalyticsManager,
    private val category: String,
    private val screen: String
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // An empty provider list means no calls are made and no waiting happens.
        manager.providers.map { provider ->
            scope.async {
                ProviderScreenNameCoroutine(provider, category, screen)()
            }
        }.awaitAll()
    }

    class ProviderScreenNameCoroutine(
        private val provider: AnalyticsProvider,
        private val category: String,
        private val screen: String
    ) {
        /**
         * Called once per provider from its own async body.
         */
        operator fun invoke() {
            provider.screenName(
                category = category,
                screen = screen
            )
        }
    }
}
