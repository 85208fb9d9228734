/*
 * Starts the billing flow for the one-time offer's sku and logs a free-trial click with its
 * product id. This happens only when the view model's sku state is a Success; any other state
 * makes the click do nothing.
 */
package app.offer.observers;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.zendavia.jedy_core_sdk.data.models.Resource;
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager;
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity;

import app.analytics.events.EventCoroutine;
import app.analytics.events.AnalyticsManager;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click listener for the free trial button.
 */
public final class OfferOneTimeTrialClickListener implements
    View.OnClickListener {
    
    public final OfferOneTimePageActivity activity;
    
    public OfferOneTimeTrialClickListener(
        OfferOneTimePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // A null value fails the instanceof test below and ends the click.
        Resource resource = (Resource) activity.getViewModel().getSkuDetailsState().getValue();

        if (resource instanceof Resource.Success) {
            Resource.Success success = (Resource.Success) resource;

            // Billing is launched before logging, so the purchase flow starts even if the tracker
            // is missing.
            InAppPurchaseManager.launchBillingFlow(
                activity,
                (SkuDetails) success.data
            );

            // success.data is cast to SkuDetails again, and getSku supplies the id logged with the
            // event.
            String productId = ((SkuDetails) success.data).getSku();

            AnalyticsManager tracker = AnalyticsManager.instance;
            // Set only after the event is launched, so null means the tracker singleton was
            // absent.
            Unit logged = null;

            if (tracker != null) {
                // log the event in the tracker's scope
                BuildersKt.launch(tracker.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) ->
                    new EventCoroutine(tracker,
                        "offer_onetime_free_trail_button_clicked",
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
}
