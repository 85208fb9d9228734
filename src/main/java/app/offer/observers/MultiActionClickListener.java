/*
 * Runs one of two actions chosen by an int code. Code 0 dismisses a rate-us bottom sheet and logs
 * a dismissal event through the singleton tracker. Any other code opens the privacy policy link
 * from string resources in a viewer activity.
 */
package app.offer.observers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment;
import com.briravio.comicsandcartoon.R;

import app.analytics.events.EventCoroutine;
import app.analytics.events.AnalyticsManager;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MultiActionClickListener implements
    View.OnClickListener {

    public final Fragment host;
    /**
     * Code 0 selects dismiss-and-log, and all other values open the link.
     */
    public final int action;

    public MultiActionClickListener(int action, Fragment host) {
        this.host = host;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0: {

                // Throws ClassCastException unless the host is a RateUsBottomSheetDialogFragment.
                RateUsBottomSheetDialogFragment bottomSheet =
                    (RateUsBottomSheetDialogFragment) host;

                bottomSheet.dismiss();

                AnalyticsManager tracker = AnalyticsManager.instance;
                // Becomes non-null only after the event is launched, so a missing tracker is
                // reported instead of logging.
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
                try {
                    // ACTION_VIEW with the parsed URI lets the system pick a handler. If none
                    // exists, the exception is printed and nothing else happens.
                    host.startActivity(
                        new Intent(Intent.ACTION_VIEW,
                        Uri.parse(host.getString(R.string.privacy_policy_link))
                    ));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                return;
            }
        }
    }
}
