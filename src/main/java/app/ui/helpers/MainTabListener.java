package app.ui.helpers;

import androidx.datastore.preferences.protobuf.y0_2;

import app.navigation.ShowInterstitialCoroutine;

import com.google.android.material.tabs.TabLayout;
import com.briravio.howtodraw.ui.MainActivity;

/**
 * Only the selected-tab callback does work; the other two callbacks are left empty on purpose.
 */
public final class MainTabListener implements TabLayout.d_2 {
    public final MainActivity activity;

    public MainTabListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void c(TabLayout.f_2 tab) {
        MainActivity activity = this.activity;
        // Each tab selection launches an interstitial coroutine in the activity's lifecycle scope.
        y0_2.j(activity).d(new ShowInterstitialCoroutine(activity, false, null));
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }
}
