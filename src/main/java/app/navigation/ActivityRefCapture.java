/*
 * Shared function object used as the tracker's activityListener. Each call replaces
 * ScreenRefs.activityRef with a weak reference to the given activity, so the activity can still be
 * collected and readers must null-check get().
 */
package app.navigation;

import android.app.Activity;

import java.lang.ref.WeakReference;

import tracking.ScreenRefs;

public final class ActivityRefCapture extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ActivityRefCapture INSTANCE = new ActivityRefCapture();

    public ActivityRefCapture() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        Activity activity = (Activity) p1;
        ScreenRefs.activityRef = new WeakReference<>(activity);
        return kotlin.Unit.INSTANCE;
    }

}
