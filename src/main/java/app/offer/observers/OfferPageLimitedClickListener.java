package app.offer.observers;

import android.view.View;

import androidx.datastore.preferences.protobuf.y0_2;

import com.android.billingclient.api.SkuDetails;
import com.zendavia.jedy_core_sdk.data.models.Resource;
import com.zendavia.jedy_core_sdk.ui.OfferPageActivity;

import app.analytics.events.EventCoroutine;
import analytics.EventTracker;
import kotlin.Unit;

/**
 * Closes the offer in favour of the limited version and logs the choice.
 */
public final class OfferPageLimitedClickListener implements
    View.OnClickListener {

    public final OfferPageActivity activity;

    public OfferPageLimitedClickListener(OfferPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        OfferPageActivity it = activity;
        it.closeOffer();

        Unit logged = null;

        // Listener setup is launched before the sku check, so it runs even when no event gets
        // logged.
        y0_2.j(it).e(new InitListenersCoroutine(it, null));

        // The product id comes from the trial sku details; null data skips only the event.
        SkuDetails details = (SkuDetails) ((Resource)
            it.getViewModel().trialOfferSkuDetails.getValue()).getData();

        if (details == null) {
            return;
        }

        String productId = details.b();

        if (productId == null) {
            return;
        }

        EventTracker tracker = EventTracker.instance;

        if (tracker != null) {
            // log the event in the tracker's scope
            androidx.appcompat.widget.n_2.w(tracker.scope, null, 0,
                new EventCoroutine(tracker,
                    "offer_limited_version_button_clicked",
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
