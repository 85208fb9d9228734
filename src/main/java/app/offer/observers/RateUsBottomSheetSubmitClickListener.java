package app.offer.observers;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment;
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetNegativeCoroutine;
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetPositiveCoroutine;

import app.analytics.events.EventCoroutine;
import analytics.EventTracker;
import app.bindings.AbstractRateUsDialogBinding;
import app.data.DataSourceManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import offer.OfferUtils;
import rating.RatingActions;

/**
 * Submits the bottom sheet rating: four stars or more count as positive, anything lower as
 * negative, then the sheet closes.
 */
public final class RateUsBottomSheetSubmitClickListener implements
    View.OnClickListener {

    public final AbstractRateUsDialogBinding binding;
    public final RateUsBottomSheetDialogFragment fragment;
    public final DataSourceManager dataSourceManager;

    public RateUsBottomSheetSubmitClickListener(
        AbstractRateUsDialogBinding binding,
        RateUsBottomSheetDialogFragment fragment,
        DataSourceManager dataSourceManager) {

        this.binding = binding;
        this.fragment = fragment;
        this.dataSourceManager = dataSourceManager;
    }

    @Override
    public final void onClick(View view) {

        AbstractRateUsDialogBinding binding = this.binding;
        RateUsBottomSheetDialogFragment it = fragment;
        DataSourceManager dataSourceManager = this.dataSourceManager;

        float rating = binding.ratingBar.getRating();
        Unit logged = null;

        // Threshold is inclusive: a rating of exactly 4.0 is positive, 3.5 goes to the negative
        // branch.
        if (rating >= 4.0f) {

            Function0<Unit> callback;

            // Positive persistence runs before the callback so recorded state is saved whatever
            // the callback does.
            androidx.appcompat.widget.n_2.C(new RateUsBottomSheetPositiveCoroutine(dataSourceManager, null));

            callback = it.rateCallback;

            if (callback != null) {
                callback.invoke();
            }

            // The callback is single use; clearing it stops another submit from firing it twice.
            it.rateCallback = null;

            RatingActions.onPositiveRating(it.X());

            OfferUtils.setRateUsDone(
                it.X()
            );

            EventTracker tracker = EventTracker.instance;

            if (tracker != null) {
                // log the event in the tracker's scope
                androidx.appcompat.widget.n_2.w(tracker.scope, null, 0,
                    new EventCoroutine(tracker,
                        "rateus_positive_clicked",
                        "mode",
                        "CUSTOM_RATING_DIALOG",
                        null), 3);
                logged = Unit.INSTANCE;
            }

            if (logged == null) {
                EventTracker.Fallback.onMissingInstance();
            }

        } else {

            // The negative coroutine gets the fragment and binding, so it may still use them after
            // this click.
            androidx.appcompat.widget.n_2.C(new RateUsBottomSheetNegativeCoroutine(
                dataSourceManager, it, binding, null)
            );

            EventTracker tracker = EventTracker.instance;

            if (tracker != null) {
                // log the event in the tracker's scope
                androidx.appcompat.widget.n_2.w(tracker.scope, null, 0,
                    new EventCoroutine(tracker,
                        "rateus_negative_clicked",
                        "mode",
                        "CUSTOM_RATING_DIALOG",
                        null), 3);
                logged = Unit.INSTANCE;
            }

            if (logged == null) {
                EventTracker.Fallback.onMissingInstance();
            }
        }

        // Touching the sheet's behavior forces it to exist before dismissal; the flag read is not
        // used.
        Dialog dialog = it.v0;

        if (dialog instanceof BottomSheetDialog) {

            BottomSheetDialog sheet = (BottomSheetDialog) dialog;

            // make sure the sheet's behavior exists before reading it
            if (sheet.v == null) {
                sheet.i();
            }

            boolean flag = sheet.v.I;
        }

        // Dismissal runs on both branches, after logging has been scheduled.
        it.S(false, false);
    }
}
