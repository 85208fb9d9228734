/*
 * Registered as the application's activity callbacks, it records the current activity and fragment
 * in ScreenRefs through the two capture functions, logs a screen view to AnalyticsManager when an
 * activity starts or a fragment resumes, and starts router coroutines for each created
 * AppCompatActivity. onActivityStarted registers the shared FragmentCallbacksBridge on the
 * activity's support fragment manager and onActivityStopped unregisters it, so those two steps
 * must stay paired. The fragment reference is cleared on activity resume, stop and destroy, and
 * set again only when the bridge sees a fragment resume.
 */
package app.navigation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.analytics.events.AnalyticsManager;

import java.util.Map;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Maps an activity or fragment class to the screen name logged for it; the constructor stores
     * a raw Map unchecked, and a class missing from it is logged under its simple name.
     */
    public final Map<Class<?>, String> customNames;
    public final kotlin.jvm.functions.Function1<Activity, kotlin.Unit> activityListener;
    public final kotlin.jvm.functions.Function1<Fragment, kotlin.Unit> fragmentListener;
    /**
     * One bridge instance shared by every activity, so the same object reaches both register and
     * unregister.
     */
    public final FragmentCallbacksBridge fragmentCallbacks;

    public ActivityLifecycleTracker(Map customNames) {
        this.customNames = customNames;
        this.activityListener = ActivityRefCapture.INSTANCE;
        this.fragmentListener = FragmentRefCapture.INSTANCE;
        this.fragmentCallbacks = new FragmentCallbacksBridge(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityListener.invoke(activity);

        Router router = Router.Companion.getInstance(activity);

        if (activity instanceof AppCompatActivity) {
            // The back-press job runs in the activity's lifecycle scope once it is at least
            // CREATED, so it ends with that activity's lifecycle.
            LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) activity).launchWhenCreated((scope, continuation) -> MainActivityBackPressedJobKt.mainActivityBackPressedJob(router, activity, continuation));
        }

        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;

            // The interstitial coroutine starts only when the launching intent carries the
            // router's interstitial key set to true; a missing extra reads as false.
            if (appCompatActivity.getIntent().getBooleanExtra(router.getInterstitialArgKey(), false)) {
                LifecycleOwnerKt.getLifecycleScope(appCompatActivity).launchWhenCreated((scope, continuation) -> LaunchInterstitialCoroutineKt.onLaunchInterstitial(router, appCompatActivity, continuation));
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        fragmentListener.invoke(null);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        fragmentListener.invoke(null);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        activityListener.invoke(activity);

        if (activity instanceof AppCompatActivity) {
            FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();

            // Registers the fragment callbacks recursively for this activity's fragments.
            fragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
        }

        // Example: if customNames maps MainActivity.class to "Home", the call logs ("Home",
        // "MainActivity"); without an entry it logs ("MainActivity", "MainActivity").
        String name = customNames.get(activity.getClass());

        if (name == null) {
            name = activity.getClass().getSimpleName();
        }

        String screenClass = activity.getClass().getSimpleName();

        AnalyticsManager.logScreenView(name, screenClass);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        fragmentListener.invoke(null);

        if (activity instanceof AppCompatActivity) {
            FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();

            // Unregistering here matches the registration in onActivityStarted; without it, each
            // restart of the activity would add another registration of the same callbacks.
            fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
        }
    }
}
