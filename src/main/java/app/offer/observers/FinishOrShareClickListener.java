package app.offer.observers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment;

import app.analytics.events.EventCoroutine;
import analytics.EventTracker;
import kotlin.Unit;

/**
 * Action 0 finishes the host activity and logs a dismissal; any other action shares the app's
 * store link.
 */
public final class FinishOrShareClickListener implements
    View.OnClickListener {

    public final Fragment host;
    public final int action;

    public FinishOrShareClickListener(int action, Fragment host) {
        this.host = host;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0: {

                RateUsBottomSheetDialogFragment it =
                    (RateUsBottomSheetDialogFragment) host;

                // Finishes the whole hosting activity, not just the dialog.
                it.M().finish();

                EventTracker tracker = EventTracker.instance;
                Unit logged = null;

                if (tracker != null) {
                    // log the event in the tracker's scope
                    androidx.appcompat.widget.n_2.w(tracker.scope, null, 0,
                        new EventCoroutine(tracker,
                            "rateus_dismissed_clicked",
                            "mode",
                            "CUSTOM_RATING_DIALOG",
                            null), 3);
                    logged = Unit.INSTANCE;
                }

                if (logged == null) {
                    EventTracker.Fallback.onMissingInstance();
                }

                return;
            }
            default: {

                Fragment fragment = host;

                // Shares plain text: the store listing URL built from this app's package name.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    "https://play.google.com/store/apps/details?id="
                        + fragment.N().getPackageName()
                );

                // The chooser lets the user pick a target; with none available the error is only
                // printed.
                try {
                    fragment.startActivity(Intent.createChooser(intent, "Share Via"));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                return;
            }
        }
    }
}
