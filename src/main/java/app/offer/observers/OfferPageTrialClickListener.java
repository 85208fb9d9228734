package app.offer.observers;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.zendavia.jedy_core_sdk.data.models.Resource;
import com.zendavia.jedy_core_sdk.providers.purchases.InAppPurchaseManager;
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity;

import app.analytics.events.EventCoroutine;
import analytics.EventTracker;
import kotlin.Unit;

/**
 * Starts the trial purchase on the offer page and logs the click with the product id.
 */
public final class OfferPageTrialClickListener implements
    View.OnClickListener {

    public final OfferPageActivity activity;
    
    public OfferPageTrialClickListener(OfferPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        Resource resource = (Resource) activity.getViewModel().trialOfferSkuDetails.getValue();

        // Nothing happens unless trial details loaded successfully; no event is logged otherwise.
        if (resource instanceof Resource.Success) {
            Resource.Success success = (Resource.Success) resource;

            InAppPurchaseManager.FlowAccessor.launchBillingFlow(
                activity,
                (SkuDetails) success.data
            );

            // Read after launching billing so logging cannot delay or block the purchase.
            String productId = ((SkuDetails) success.data).b();

            EventTracker tracker = EventTracker.instance;
            Unit logged = null;

            if (tracker != null) {
                // log the event in the tracker's scope
                androidx.appcompat.widget.n_2.w(tracker.scope, null, 0,
                    new EventCoroutine(tracker,
                        "offer_free_trail_button_clicked",
                        "product_id",
                        productId,
                        null), 3);
                logged = Unit.INSTANCE;
            }

            if (logged == null) {
                EventTracker.Fallback.onMissingInstance();
            }
        }
    }
}
