/*
 * Copies each string from the view model's elapsedTextFlow into the header subtitle text; invoke
 * collects that flow and does not return until the flow completes.
 */
package app.offer.observers

import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity
import kotlinx.coroutines.flow.FlowCollector

class HeaderSubtitleObserver(
    private val activity: OfferOneTimePageActivity,
) {
    suspend fun invoke() {
        activity.viewModel.elapsedTextFlow.collect(HeaderSubtitleCollector(activity))
    }

    class HeaderSubtitleCollector(
        private val activity: OfferOneTimePageActivity
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Each emission replaces the previous subtitle outright.
            activity.offerOneTimePageHeaderSubtitleText.text = value
        }
    }
}
