package app.offer.observers;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment;

import app.analytics.events.EventCoroutine;
import analytics.EventTracker;
import kotlin.Unit;

/**
 * Closes the rate-us dialog and logs the dismissal under the RATE_US_FILTER mode.
 */
public final class RateUsDialogDismissClickListener implements
    View.OnClickListener {

    public final RateUsDialogFragment fragment;

    public RateUsDialogDismissClickListener(
        RateUsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        DialogFragment dialogFragment = fragment;

        // The dialog is dismissed before logging, so a missing tracker never keeps it open.
        dialogFragment.S(false, false);

        EventTracker tracker = EventTracker.instance;
        Unit logged = null;

        if (tracker != null) {
            // log the event in the tracker's scope
            androidx.appcompat.widget.n_2.w(tracker.scope, null, 0,
                new EventCoroutine(tracker,
                    "rateus_dismissed_clicked",
                    "mode",
                    "RATE_US_FILTER",
                    null), 3);
            logged = Unit.INSTANCE;
        }

        if (logged == null) {
            EventTracker.Fallback.onMissingInstance();
        }
    }
}
