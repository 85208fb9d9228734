/*
 * Dismisses the rate-us dialog fragment and logs a dismissal event with mode RATE_US_FILTER
 * through the singleton tracker. When no tracker exists, it reports the missing instance instead.
 */
package app.offer.observers;

import android.view.View;

import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment;

import app.analytics.events.EventCoroutine;
import app.analytics.events.AnalyticsManager;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RateUsDialogDismissClickListener implements
    View.OnClickListener {

    public final RateUsDialogFragment fragment;

    public RateUsDialogDismissClickListener(
        RateUsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        // The dialog is dismissed before logging, so a missing tracker never keeps it open.
        fragment.dismiss();

        AnalyticsManager tracker = AnalyticsManager.instance;
        // Set only after the event is launched, so null means there is no tracker instance.
        Unit logged = null;

        if (tracker != null) {
            // log the event in the tracker's scope
            BuildersKt.launch(tracker.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) ->
                new EventCoroutine(tracker,
                    "rateus_dismissed_clicked",
                    "mode",
                    "RATE_US_FILTER")
                    .invoke(scope, cont));
            logged = Unit.INSTANCE;
        }

        if (logged == null) {
            AnalyticsManager.reportMissingInstance();
        }
    }
}
