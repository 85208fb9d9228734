/*
 * Handles the rate action of the rate-us dialog. It fires and clears the dismiss callback, records
 * the positive rating and marks rate-us as done. It then schedules the positive-rating job on the
 * fragment's view lifecycle.
 */
package app.offer.observers;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment;
import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment.RateUsPositiveJob;

import app.data.DataSourceManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import offer.OfferUtils;
import rating.RatingActions;

public final class RateUsDialogRateClickListener implements
    View.OnClickListener {

    public final RateUsDialogFragment fragment;
    public final DataSourceManager dataSourceManager;

    public RateUsDialogRateClickListener(
        RateUsDialogFragment fragment,
        DataSourceManager dataSourceManager) {
        this.fragment = fragment;
        this.dataSourceManager = dataSourceManager;
    }

    @Override
    public final void onClick(View view) {


        Function0<Unit> callback = fragment.getOnDismissCallback();

        if (callback != null) {
            callback.invoke();
        }

        // Cleared right after its single call, so a later read of the fragment's callback finds
        // none.
        fragment.setOnDismissCallback(null);

        RatingActions.onPositiveRating(fragment.requireContext());

        OfferUtils.setRateUsDone(
            fragment.requireContext()
        );

        // getViewLifecycleOwner throws when the fragment has no view. launchWhenStarted holds the
        // job until the view lifecycle is at least started.
        LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()).launchWhenStarted((scope, cont) -> new RateUsPositiveJob(dataSourceManager, fragment).execute(cont));
    }
}
