/*
 * Waits for an interstitial to load, shows it, then waits for it to close before running the
 * caller's block and cancelling the caller's scope. One collector takes the load-state flow. On
 * success it shows the ad and starts a nested collection of the close flow, whose first emission
 * runs the block and cancels the scope, ending both collections. On error the block runs and the
 * scope is cancelled at once, so the caller goes on without an ad.
 */
package app.navigation

import android.util.Log
import app.ads.AdManager
import com.zendavia.jedy_core_sdk.data.models.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CoroutineScope.setInterstitialObserver(
    router: Router,
    showAd: Boolean,
    block: suspend () -> Unit,
    activity: androidx.appcompat.app.AppCompatActivity
) {
    // When the router disallows the ad, the block runs right away and no flow is collected.
    if (!router.isInterstitialAllowed(showAd)) {
        block()
        return
    }
    // A null provider throws here instead of skipping quietly.
    val updatesFlow = AdManager.provider?.interstitialStateFlow
        ?: throw IllegalStateException("Manager was not initialized. Please call AdManager.init() method in your Application class")
    updatesFlow.collect(
        InterstitialStateCollector(
            activity,
            block,
            this@setInterstitialObserver
        )
    )
}

private class InterstitialStateCollector(
    private val activity: androidx.appcompat.app.AppCompatActivity,
    private val block: suspend () -> Unit,
    private val scope: CoroutineScope
) : FlowCollector<Resource<Unit>> {
    override suspend fun emit(value: Resource<Unit>) = emitState(value)

    private suspend fun emitState(value: Resource<Unit>) = when (value) {
        is Resource.Success -> {
            val adManager = AdManager.provider
            // A missing provider is only logged here, and then the next statement throws for the
            // same null provider.
            adManager?.showInterstitial(activity) ?: Log.e(
                "AdManager",
                "Manager was not initialized. Please call AdManager.init() method in your Application class"
            )
            val sharedFlow = AdManager.provider?.interstitialCloseFlow
                ?: throw IllegalStateException("Manager was not initialized. Please call AdManager.init() method in your Application class")
            // This collection suspends inside emit, so the state flow gets no further values until
            // the scope is cancelled.
            sharedFlow.collect(
                InterstitialEmitCollector(
                    block,
                    scope
                )
            )
        }

        is Resource.Loading -> {
        }

        is Resource.Error -> {
            block()
            // Collect otherwise never returns, so cancelling the given scope is what stops the
            // observation.
            scope.cancel()
        }

        else -> {
        }
    }
}

private class InterstitialEmitCollector(
    private val block: suspend () -> Unit,
    private val scope: CoroutineScope
) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = collectThenRelease()

    private suspend fun collectThenRelease() {
        block()
        // The block runs before cancel, so it finishes before the collections end.
        scope.cancel()
    }
}
