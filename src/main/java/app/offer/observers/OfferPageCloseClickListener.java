/*
 * Leaves the offer page, then logs a close-button event tagged with the trial offer's product id
 * when the view model holds sku details that have an id. A missing sku or tracker never blocks
 * navigation, because navigation comes first.
 */
package app.offer.observers;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity;

import app.analytics.events.EventCoroutine;
import app.analytics.events.AnalyticsManager;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OfferPageCloseClickListener implements
    View.OnClickListener {

    public final OfferPageActivity activity;

    public OfferPageCloseClickListener(OfferPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        activity.navigateAway();

        // Reads the trial offer sku details straight from the view model field. Null data returns
        // early without logging.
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
        // Null unless the event is launched, so reportMissingInstance runs exactly when the
        // tracker singleton is null.
        Unit logged = null;

        if (tracker != null) {
            // log the event in the tracker's scope
            BuildersKt.launch(tracker.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) ->
                new EventCoroutine(tracker,
                    "offer_close_button_clicked",
                    "product_id",
                    productId)
                    .invoke(scope, cont));
            logged = Unit.INSTANCE;
        }

        if (logged == null) {
            AnalyticsManager.reportMissingInstance();
        }
    }
}
