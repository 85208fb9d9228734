/*
 * Handles the rate-us bottom sheet's submit button by splitting on the rating bar value. A rating
 * of 4 or more runs the positive-rating job, fires and clears the fragment's dismiss callback,
 * records the positive rating, marks rate-us as done and logs a positive event. A lower rating
 * runs the feedback-email job and logs a negative event. Each job finishes before its event is
 * launched, and the sheet is dismissed last on both paths.
 */
package app.offer.observers;

import android.view.View;

import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment;
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment.SendFeedbackEmailJob;
import com.zendavia.jedy_core_sdk.ui.RateUsBottomSheetDialogFragment.PositiveRatingJob;

import app.analytics.events.EventCoroutine;
import app.analytics.events.AnalyticsManager;
import app.bindings.AbstractRateUsDialogBinding;
import app.data.DataSourceManager;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function0;
import offer.OfferUtils;
import rating.RatingActions;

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


        float rating = binding.ratingBar.getRating();
        // Shared by both branches and non-null only after an event is launched, so null means the
        // tracker singleton was absent.
        Unit logged = null;

        // Threshold example: 4.0 or 4.5 takes the positive branch, while 3.5 or 0 goes to the
        // feedback branch.
        if (rating >= 4.0f) {

            Function0<Unit> callback;

            try {
                // runBlocking blocks the calling thread until the job finishes, so the callback
                // and the later steps run only after it completes. An interruption is rethrown as
                // an unchecked exception.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new PositiveRatingJob(dataSourceManager).execute(cont));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }

            // The callback is read after the job and invoked at most once. Clearing it next keeps
            // a later read from finding it again.
            callback = fragment.getOnDismissCallback();

            if (callback != null) {
                callback.invoke();
            }

            fragment.setOnDismissCallback(null);

            RatingActions.onPositiveRating(fragment.requireContext());

            OfferUtils.setRateUsDone(
                fragment.requireContext()
            );

            AnalyticsManager tracker = AnalyticsManager.instance;

            if (tracker != null) {
                // log the event in the tracker's scope
                BuildersKt.launch(tracker.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) ->
                    new EventCoroutine(tracker,
                        "rateus_positive_clicked",
                        "mode",
                        "CUSTOM_RATING_DIALOG")
                        .invoke(scope, cont));
                logged = Unit.INSTANCE;
            }

            if (logged == null) {
                AnalyticsManager.reportMissingInstance();
            }

        } else {

            try {
                // Blocks until the feedback job, which receives the binding and the fragment,
                // completes.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new SendFeedbackEmailJob(
                    dataSourceManager, fragment, binding).execute(cont)
                );
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }

            AnalyticsManager tracker = AnalyticsManager.instance;

            if (tracker != null) {
                // log the event in the tracker's scope
                BuildersKt.launch(tracker.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) ->
                    new EventCoroutine(tracker,
                        "rateus_negative_clicked",
                        "mode",
                        "CUSTOM_RATING_DIALOG")
                        .invoke(scope, cont));
                logged = Unit.INSTANCE;
            }

            if (logged == null) {
                AnalyticsManager.reportMissingInstance();
            }
        }

        // Dismissal comes after either branch has run its job and launched its event.
        fragment.dismiss();
    }
}
