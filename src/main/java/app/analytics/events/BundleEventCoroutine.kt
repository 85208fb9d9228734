/*
 * Sends one bundle event to every provider held by AnalyticsManager, each in its own async in the
 * caller's scope. invoke returns once all of them have finished. If any provider throws, awaitAll
 * rethrows that failure.
 */
package app.analytics.events

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class BundleEventCoroutine(
    private val manager: AnalyticsManager,
    private val eventName: String,
    private val bundle: Bundle
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // With no providers the list is empty, and awaitAll returns at once.
        manager.providers.map { provider ->
            scope.async {
                ProviderBundleEventCoroutine(
                    provider,
                    eventName,
                    bundle
                )()
            }
        }.awaitAll()
    }

    class ProviderBundleEventCoroutine(
        private val provider: AnalyticsProvider,
        private val eventName: String,
        private val bundle: Bundle
    ) {
        /**
         * Runs synchronously inside its async, so any exception surfaces through awaitAll.
         */
        operator fun invoke() {
            provider.bundleEvent(
                eventName = eventName,
                bundle = bundle
            )
        }
    }
}
