package app.offer.observers;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.zendavia.jedy_core_sdk.data.models.Resource;
import com.zendavia.jedy_core_sdk.ui.OfferOneTimePageActivity;

import app.analytics.events.EventCoroutine;
import analytics.EventTracker;
import kotlin.Unit;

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

        // The offer closes first, so a missing sku or product id still closes the page but skips
        // the event.
        activity.closeOffer();
        // getData() may be null when details have not loaded; the event is then not logged.
        SkuDetails details = (SkuDetails) ((Resource)
            activity.getViewModel().limitedOfferSkuDetails.getValue()).getData();

        if (details == null) {
            return;
        }

        String productId = details.b();

        if (productId == null) {
            return;
        }
        
        // Only a non-null product id reaches the tracker, matching the other offer events.
        EventTracker tracker = EventTracker.instance;
        Unit logged = null;

        if (tracker != null) {
            // log the event in the tracker's scope
            androidx.appcompat.widget.n_2.w(tracker.scope, null, 0,
                new EventCoroutine(tracker,
                    "offer_onetime_close_button_clicked",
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
