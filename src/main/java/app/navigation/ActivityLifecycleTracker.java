package app.navigation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.datastore.preferences.protobuf.y0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentLifecycleCallbacksDispatcher;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;

import analytics.Analytics;

import java.util.Map;

/**
 * Tracks activity and fragment lifecycles to keep the current screen references and to log a
 * screen view each time an activity starts or a fragment is shown.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public final Map<Class<?>, String> customNames;
    public final qb.l_2<Activity, fb.u_2> activityListener;
    public final qb.l_2<Fragment, fb.u_2> fragmentListener;
    public final FragmentCallbacksBridge fragmentCallbacks;

    public ActivityLifecycleTracker(Map customNames) {
        this.customNames = customNames;
        this.activityListener = ActivityRefCapture.INSTANCE;
        this.fragmentListener = FragmentRefCapture.INSTANCE;
        this.fragmentCallbacks = new FragmentCallbacksBridge(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The activity reference is also set on start, so it is available before the activity
        // reaches the started state.
        activityListener.j(activity);

        Router router = Router.Companion.getInstance(activity);

        // Both coroutine launches require AppCompatActivity, since the lifecycle scope needs a
        // LifecycleOwner; plain activities get neither.
        if (activity instanceof AppCompatActivity) {
            LifecycleCoroutineScopeImpl lifecycleScope = y0_2.j((LifecycleOwner) activity);
            MainActivityBackPressedJob backPressedJob = new MainActivityBackPressedJob(router, activity, null);
            lifecycleScope.d(backPressedJob);
        }

        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;

            // The interstitial launch runs only when the intent has the router's extra set to
            // true; a missing extra counts as false.
            if (appCompatActivity.getIntent().getBooleanExtra(router.intentExtraKey, false)) {
                LifecycleCoroutineScopeImpl lifecycleScope = y0_2.j(appCompatActivity);
                LaunchInterstitialCoroutine interstitialCoroutine = new LaunchInterstitialCoroutine(router, appCompatActivity, null);
                lifecycleScope.d(interstitialCoroutine);
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // The fragment reference is cleared on destroy, resume and stop, so no stale fragment
        // outlives its host; a fragment callback sets it again.
        fragmentListener.j(null);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        fragmentListener.j(null);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activityListener.j(activity);

        if (activity instanceof AppCompatActivity) {
            // The callbacks are added on every start and removed on every stop, so each start/stop
            // pair leaves the manager's list unchanged.
            FragmentManager fragmentManager = ((AppCompatActivity) activity).A();

            // Registers the fragment callbacks recursively for this activity's fragments.
            fragmentManager.m.a.add(new FragmentLifecycleCallbacksDispatcher.FragmentLifecycleCallbacksHolder(fragmentCallbacks, true));
        }

        // A custom name takes precedence; without one, the simple class name is used for both the
        // screen name and the screen class.
        String name = customNames.get(activity.getClass());

        if (name == null) {
            name = activity.getClass().getSimpleName();
        }

        String screenClass = activity.getClass().getSimpleName();

        Analytics.Companion.logScreenView(name, screenClass);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        fragmentListener.j(null);

        if (activity instanceof AppCompatActivity) {
            FragmentManager fragmentManager = ((AppCompatActivity) activity).A();

            fragmentManager.g0(fragmentCallbacks);
        }
    }
}
