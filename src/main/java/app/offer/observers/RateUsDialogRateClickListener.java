package app.offer.observers;

import android.view.View;

import androidx.datastore.preferences.protobuf.y0_2;

import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment;
import com.zendavia.jedy_core_sdk.ui.RateUsDialogRateCoroutine;

import app.data.DataSourceManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import offer.OfferUtils;
import rating.RatingActions;

/**
 * Handles the rate action of the plain rate-us dialog: runs the one-shot callback, records the
 * positive rating and saves state.
 */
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

        RateUsDialogFragment it = fragment;
        DataSourceManager dataSourceManager = this.dataSourceManager;

        Function0<Unit> callback = it.rateCallback;

        if (callback != null) {
            callback.invoke();
        }

        // The callback is cleared after invoking so a second click cannot run it again.
        it.rateCallback = null;

        RatingActions.onPositiveRating(it.X());

        OfferUtils.setRateUsDone(
            it.X()
        );

        // Persistence runs as a coroutine in the fragment's lifecycle scope, off the click path.
        y0_2.j(it.o()).e(new RateUsDialogRateCoroutine(dataSourceManager, it, null));
    }
}
