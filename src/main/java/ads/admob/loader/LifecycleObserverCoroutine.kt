/*
 * Collects the app's DataStore data through a UserStatusFlow that wraps a PremiumStatusCollector.
 * When a PREMIUM tier reaches the collector, it detaches the given observer from the owner's
 * lifecycle and cancels the supplied scope. Any other tier leaves both in place.
 */
package ads.admob.loader

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zendavia.jedy_core_sdk.data.models.UserTier
import com.zendavia.jedy_core_sdk.data.sources.local.datastore.dataStore
import app.data.DataSourceManager
import app.data.UserStatusFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

class LifecycleObserverCoroutine(
    private val owner: LifecycleOwner,
    private val observer: DefaultLifecycleObserver
) {

    /**
     * Suspends for as long as the DataStore collection runs. If this runs inside the scope that
     * the collector cancels, the PREMIUM branch is what ends it.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        DataSourceManager
            .INSTANCE
            .application
            .dataStore
            .data
            .collect(
                UserStatusFlow(
                    PremiumStatusCollector(owner, observer, scope)
                )
            )
    }


    // Stops watching the lifecycle once the user has become premium.
    class PremiumStatusCollector(
        private val owner: LifecycleOwner,
        private val observer: DefaultLifecycleObserver,
        private val scope: CoroutineScope
    ) : FlowCollector<UserTier> {
        override suspend fun emit(value: UserTier) {
            // Non-premium tiers are ignored, so later emissions can still trigger removal.
            if (value == UserTier.PREMIUM) {
                owner.lifecycle.removeObserver(observer)
                // The observer is removed first, so it is detached even though cancelling stops
                // any further work in the scope.
                scope.cancel()
            }
        }
    }

}
