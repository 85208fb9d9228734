/*
 * Starts an interstitial for MainActivity each time a tab becomes selected, while unselecting a
 * tab or selecting the current tab again does nothing.
 */
package app.ui.helpers;

import androidx.lifecycle.LifecycleOwnerKt;

import app.navigation.ShowInterstitialCoroutineKt;

import com.google.android.material.tabs.TabLayout;
import com.briravio.howtodraw.ui.MainActivity;

public final class MainTabListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public MainTabListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // launchWhenCreated holds the coroutine until the activity's lifecycle is at least
        // CREATED; the false argument is passed to showInterstitial unchanged.
        LifecycleOwnerKt.getLifecycleScope(activity).launchWhenCreated(
                (scope, cont) -> ShowInterstitialCoroutineKt.showInterstitial(activity, false, cont));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
