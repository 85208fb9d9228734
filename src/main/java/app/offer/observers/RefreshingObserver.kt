/*
 * Reflects purchasingStateFlow on the page: while it is true the swipe-to-refresh spinner shows
 * and the close button is disabled, and false reverses both.
 */
package app.offer.observers

import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.flow.FlowCollector

class RefreshingObserver(
    private val activity: OfferOneTimePageActivity
) {
    suspend fun invoke() {
        // Suspends until the flow completes.
        activity.viewModel.purchasingStateFlow.collect(RefreshingCollector(activity))
    }

    class RefreshingCollector(
        private val activity: OfferOneTimePageActivity
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            activity.offerOneTimePageSwipeToRefresh.isRefreshing = value
            activity.offerOneTimePageCloseBtn.isEnabled = !value
        }
    }
}
