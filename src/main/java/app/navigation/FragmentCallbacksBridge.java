/*
 * Fragment lifecycle callbacks registered by ActivityLifecycleTracker. They forward fragment pause
 * and resume to the tracker's fragmentListener and log one screen view per resumed fragment,
 * naming it from the tracker's customNames with the same simple-name fallback.
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.events.AnalyticsManager;

public final class FragmentCallbacksBridge extends FragmentManager.FragmentLifecycleCallbacks {

    public final ActivityLifecycleTracker owner;

    public FragmentCallbacksBridge(ActivityLifecycleTracker owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onFragmentPaused(FragmentManager fm, Fragment f) {
        // A paused fragment clears the recorded fragment, since null is passed rather than f.
        owner.fragmentListener.invoke(null);
    }

    @Override
    public final void onFragmentResumed(FragmentManager fm, Fragment f) {
        owner.fragmentListener.invoke(f);

        String name = owner.customNames.get(f.getClass());

        if (name == null) {
            name = f.getClass().getSimpleName();
        }

        String screenClass = f.getClass().getSimpleName();

        AnalyticsManager.logScreenView(name, screenClass);
    }

}
