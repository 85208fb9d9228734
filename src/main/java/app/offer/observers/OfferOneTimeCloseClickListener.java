/*
 * Closes the one-time offer page, then logs a close event with the product id when the view model
 * holds sku details that have one. Navigation happens first, so the page is left even when no
 * event can be logged.
 */
package app.offer.observers;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity;

import app.analytics.events.EventCoroutine;
import app.analytics.events.AnalyticsManager;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click listener for the close button.
 */
public final class OfferOneTimeCloseClickListener implements
    View.OnClickListener {
    
    public final OfferOneTimePageActivity activity;
    
    public OfferOneTimeCloseClickListener(
        OfferOneTimePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        activity.navigateAway();
        // getValue() is assumed non-null here. getData() may return null, which ends the click
        // without logging or reporting.
        SkuDetails details =
            activity.getViewModel().getSkuDetailsState().getValue().getData();

        if (details == null) {
            return;
        }

        String productId = details.getSku();

        if (productId == null) {
            return;
        }
        
        AnalyticsManager tracker = AnalyticsManager.instance;
        // Stays null only if no tracker instance exists, which triggers reportMissingInstance.
        Unit logged = null;

        if (tracker != null) {
            // log the event in the tracker's scope
            BuildersKt.launch(tracker.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) ->
                new EventCoroutine(tracker,
                    "offer_onetime_close_button_clicked",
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
