/*
 * Keeps StepsActivity's current step index in step with the pager and launches an interstitial on
 * every page selection.
 */
package app.ui.helpers;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;

import app.navigation.ShowInterstitialCoroutineKt;

import com.briravio.howtodraw.ui.StepsActivity;

public final class StepsPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final StepsActivity activity;

    public StepsPageChangeCallback(StepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The back-press callback compares this index with the last page, so it must be set before
        // anything else reacts.
        this.activity.stepIndex = position;
        // The coroutine waits until the activity is at least CREATED before calling
        // showInterstitial.
        LifecycleOwnerKt.getLifecycleScope(activity).launchWhenCreated(
                (scope, cont) -> ShowInterstitialCoroutineKt.showInterstitial(activity, false, cont));
    }
}
