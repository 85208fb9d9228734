/*
 * Handles one of two button actions, chosen by an int code fixed at construction. Code 0 finishes
 * the activity hosting a rate-us bottom sheet and logs a dismissal event through the singleton
 * tracker. Any other code opens a share chooser carrying the app's store-listing URL.
 */
package app.offer.observers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment;

import app.analytics.events.EventCoroutine;
import app.analytics.events.AnalyticsManager;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FinishOrShareClickListener implements
    View.OnClickListener {

    public final Fragment host;
    /**
     * Action code: 0 selects the finish-and-log branch, and every other value, including negative
     * ones, falls through to the share branch.
     */
    public final int action;

    public FinishOrShareClickListener(int action, Fragment host) {
        this.host = host;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0: {

                // This cast throws ClassCastException unless the host is a
                // RateUsBottomSheetDialogFragment, so code 0 must only be paired with such a host.
                RateUsBottomSheetDialogFragment bottomSheet =
                    (RateUsBottomSheetDialogFragment) host;

                bottomSheet.requireActivity().finish();

                AnalyticsManager tracker = AnalyticsManager.instance;
                // Stays null only when no tracker exists, which sends control to
                // reportMissingInstance below.
                Unit logged = null;

                if (tracker != null) {
                    // log the event in the tracker's scope
                    BuildersKt.launch(tracker.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) ->
                        new EventCoroutine(tracker,
                            "rateus_dismissed_clicked",
                            "mode",
                            "CUSTOM_RATING_DIALOG")
                            .invoke(scope, cont));
                    logged = Unit.INSTANCE;
                }

                if (logged == null) {
                    AnalyticsManager.reportMissingInstance();
                }

                return;
            }
            default: {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text is the store details URL with this app's package name appended
                // as the id query value.
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id="
                        + host.requireContext().getPackageName()
                );

                try {
                    // The chooser lets the user pick the target app. If no activity can handle it,
                    // the exception is printed and the click does nothing more.
                    host.startActivity(Intent.createChooser(intent, "Share Via"));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                return;
            }
        }
    }
}
