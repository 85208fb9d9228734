/*
 * Starts billing for the offer page's trial sku and logs a free-trial click with its product id.
 * It acts only when the view model's trialOfferSkuDetails value is a Success; other states,
 * including null, leave the click without effect.
 */
package app.offer.observers;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.zendavia.jedy_core_sdk.data.models.Resource;
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager;
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity;

import app.analytics.events.EventCoroutine;
import app.analytics.events.AnalyticsManager;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OfferPageTrialClickListener implements
    View.OnClickListener {

    public final OfferPageActivity activity;
    
    public OfferPageTrialClickListener(OfferPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        Resource resource = (Resource) activity.getViewModel().trialOfferSkuDetails.getValue();

        if (resource instanceof Resource.Success) {
            Resource.Success success = (Resource.Success) resource;

            // Billing starts before analytics, so the purchase flow begins whether or not a
            // tracker exists.
            InAppPurchaseManager.launchBillingFlow(
                activity,
                (SkuDetails) success.data
            );

            // The same data object, cast again, provides the sku string used as product_id.
            String productId = ((SkuDetails) success.data).getSku();

            AnalyticsManager tracker = AnalyticsManager.instance;
            // Non-null only once the event has been launched; otherwise the missing tracker is
            // reported.
            Unit logged = null;

            if (tracker != null) {
                // log the event in the tracker's scope
                BuildersKt.launch(tracker.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) ->
                    new EventCoroutine(tracker,
                        "offer_free_trail_button_clicked",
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
