/*
 * Leaves the offer page, starts a lifecycle-bound wait for navigation, then logs a limited-version
 * click with the trial offer's product id when one is available. Navigation and the wait happen
 * whatever the sku state. The event depends on both the sku details and the tracker singleton.
 */
package app.offer.observers;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.android.billingclient.api.SkuDetails;
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity;

import app.analytics.events.EventCoroutine;
import app.analytics.events.AnalyticsManager;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OfferPageLimitedClickListener implements
    View.OnClickListener {

    public final OfferPageActivity activity;

    public OfferPageLimitedClickListener(OfferPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        activity.navigateAway();

        // Declared before the early returns, and it turns non-null only once the event is
        // launched.
        Unit logged = null;

        // The wait for navigation is launched before the sku check, so it runs even when no event
        // gets logged.
        LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted((scope, cont) -> AwaitNavigationKt.awaitNavigation(activity, cont));

        // Null data or a null sku returns here, which skips both the event and the missing-tracker
        // report.
        SkuDetails details =
            activity.getViewModel().trialOfferSkuDetails.getValue().getData();

        if (details == null) {
            return;
        }

        String productId = details.getSku();

        if (productId == null) {
            return;
        }

        AnalyticsManager tracker = AnalyticsManager.instance;

        if (tracker != null) {
            // log the event in the tracker's scope
            BuildersKt.launch(tracker.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) ->
                new EventCoroutine(tracker,
                    "offer_limited_version_button_clicked",
                    "product_id",
                    productId)
                    .invoke(scope, cont));
            logged = Unit.INSTANCE;
        }

        if (logged == null) {
            // Reached only when a sku was found, so a missing tracker is reported only for clicks
            // that had an id to log.
            AnalyticsManager.reportMissingInstance();
        }
    }
}
