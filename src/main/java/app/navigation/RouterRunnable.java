package app.navigation;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.briravio.howtodraw.ui.SplashScreen;

import java.lang.ref.Reference;

import tracking.ScreenRefs;

/**
 * A single runnable type with two behaviours selected by action; target must be a Router for 0
 * and a SplashScreen otherwise.
 */
public final class RouterRunnable implements Runnable {

    // 0 runs the router check, any other value continues the splash screen.
    public final int action;
    public final Object target;

    public RouterRunnable(int action, Object target) {
        super();
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 : {
                Router router = (Router) this.target;

                // The check works on whichever activity was captured last, not on a fixed one.
                Reference storedActivityRef = ScreenRefs.activityRef;
                if (storedActivityRef != null) {
                    Activity activity = (Activity) storedActivityRef.get();

                    if (activity != null) {
                        if (activity instanceof AppCompatActivity) {
                            String baseName = activity.getClass().getName();
                            String homeActivityClassName = router.getHomeActivityClassName(activity);

                            // The router continuation starts only when the live activity is
                            // exactly the class the router resolves; any other activity is left
                            // alone.
                            if (baseName.equals(homeActivityClassName)) {
                                RouterActivityContinuation continuation = new RouterActivityContinuation(router, activity);
                                LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) activity).launchWhenResumed((scope, cont) -> continuation.run(cont));
                            }
                        }
                    }
                }
            } return;

            default : {
                // Any action other than 0 casts target to SplashScreen, so a mismatched target
                // throws ClassCastException.
                SplashScreen screen = (SplashScreen) this.target;

                SplashScreen.StartupJob startupJob = new SplashScreen.StartupJob(screen);
                LifecycleOwnerKt.getLifecycleScope(screen).launchWhenCreated((scope, cont) -> startupJob.run(cont));
            } return;
        }
    }
}
