/*
 * Mirrors the view model's loading flow onto the offer page: while it emits true the refresh
 * spinner shows and the close and limited-version buttons are disabled, and false reverses all
 * three.
 */
package app.offer.observers

import com.zendavia.jedy_core_sdk.ui.OfferPageActivity
import kotlinx.coroutines.flow.FlowCollector

object LoadingStateCollector {
    suspend fun collect(activity: OfferPageActivity) {
        // Collecting suspends the caller for as long as the flow keeps emitting, applying each
        // value in order.
        activity.viewModel.loadingState.collect(LoadingStateUpdater(activity))
    }

    class LoadingStateUpdater(private val activity: OfferPageActivity) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            val isLoading = value
            activity.offerPageSwipeToRefresh.isRefreshing = isLoading
            activity.offerPageCloseBtn.isEnabled = !isLoading
            activity.offerPageTryLimitedVersionBtn.isEnabled = !isLoading
        }
    }
}
