package app.offer.observers

import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.flow.FlowCollector

class FinishObserver(
    private val activity: OfferOneTimePageActivity,
) {
    /**
     * Suspends while tickEventsFlow emits; it closes the page on each event.
     */
    suspend fun invoke() {
        activity.viewModel.tickEventsFlow.collect(FinishCollector(activity))
    }

    class FinishCollector(
        private val activity: OfferOneTimePageActivity,
    ) : FlowCollector<Unit> {
        /**
         * Every tick event closes the page, so each emission after the first calls navigateAway
         * again.
         */
        override suspend fun emit(value: Unit) {
            activity.navigateAway()
        }
    }
}
