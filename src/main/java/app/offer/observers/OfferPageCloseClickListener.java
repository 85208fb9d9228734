package app.offer.observers;

import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.zendavia.jedy_core_sdk.data.models.Resource;
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity;

import app.analytics.events.EventCoroutine;
import analytics.EventTracker;
import kotlin.Unit;

/**
 * Closes the offer page, then logs the close with the trial product id when known.
 */
public final class OfferPageCloseClickListener implements
    View.OnClickListener {

    public final OfferPageActivity activity;

    public OfferPageCloseClickListener(OfferPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        activity.closeOffer();

        // Null data or a null product id returns silently after the page is already closed.
        SkuDetails details = (SkuDetails) ((Resource)
            activity.getViewModel().trialOfferSkuDetails.getValue()).getData();

        if (details == null) {
            return;
        }

        String productId = details.b();

        if (productId == null) {
            return;
        }

        EventTracker tracker = EventTracker.instance;
        Unit logged = null;

        if (tracker != null) {
            // log the event in the tracker's scope
            androidx.appcompat.widget.n_2.w(tracker.scope, null, 0,
                new EventCoroutine(tracker,
                    "offer_close_button_clicked",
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
