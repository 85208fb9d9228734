/*
 * Handles back presses in the step viewer: before the last step it finishes the activity at once,
 * and on the last step it launches the router's happy-moment job, handing it a FinishAction for
 * the activity.
 */
package app.ui.helpers;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import app.navigation.HappyMomentJobKt;
import app.navigation.Router;

import com.briravio.howtodraw.ui.StepsActivity;

public final class StepsBackPressCallback extends OnBackPressedCallback {
    public final StepsActivity activity;

    public StepsBackPressCallback(StepsActivity activity) {
        // Passing true enables the callback from the start, so it takes every back press while it
        // is registered.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        // stepIndex is set by StepsPageChangeCallback. With 5 steps, index 4 takes this branch,
        // while indexes 0 to 3 finish directly.
        if (this.activity.stepIndex == this.activity.viewPagerAdapter.getItemCount() - 1) {
            // last step: finish through the happy moment job unless one is already running
            FinishAction finishAction = new FinishAction(activity);

            Router router = Router.Companion.getInstance(activity);

            boolean isActive = false;

            if (router.happyMomentJob != null) {
                kotlinx.coroutines.Job job = router.happyMomentJob;
                if (job.isActive()) {
                    isActive = true;
                }
            }
            // If a job from an earlier press is still running, this press does nothing, so
            // repeated presses never start a second job.
            if (isActive) return;

            // The job is stored on the router so the next press can check it, and
            // launchWhenStarted holds the work until the activity is at least STARTED.
            router.happyMomentJob = LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted(
                    (scope, cont) -> HappyMomentJobKt.happyMomentJob(router, null, activity, finishAction, cont));
        } else {
            this.activity.finish();
        }

    }
}
