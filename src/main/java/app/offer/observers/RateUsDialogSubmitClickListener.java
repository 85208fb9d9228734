/*
 * Schedules the negative-rating job for the rate-us dialog on the fragment's view lifecycle scope
 * when submit is clicked.
 */
package app.offer.observers;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment;
import com.zendavia.jedy_core_sdk.ui.RateUsDialogFragment.RateUsNegativeJob;

import app.data.DataSourceManager;

public final class RateUsDialogSubmitClickListener implements
    View.OnClickListener {

    public final DataSourceManager dataSourceManager;
    public final RateUsDialogFragment fragment;

    public RateUsDialogSubmitClickListener(
        RateUsDialogFragment fragment,
        DataSourceManager dataSourceManager) {

        this.dataSourceManager = dataSourceManager;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {


        // The job starts once the view lifecycle reaches started. getViewLifecycleOwner throws if
        // the fragment currently has no view.
        LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()).launchWhenStarted((scope, cont) -> new RateUsNegativeJob(dataSourceManager, fragment).execute(cont));
    }
}
