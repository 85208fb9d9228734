/*
 * Lifecycle observer that acts only on ON_START; other events are ignored. It reads the last
 * activity recorded in ScreenRefs and, if that activity is still alive and is an
 * AppCompatActivity, launches a ResumeRouteContinuation built from the router, context and
 * activity in that activity's lifecycle scope.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import java.lang.ref.Reference;

import tracking.ScreenRefs;

public final class RouterLifecycleObserver implements LifecycleEventObserver {

    public final Router router;
    public final Context context;

    public RouterLifecycleObserver(Router router, Context context) {
        this.router = router;
        this.context = context;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            Reference storedActivityRef = ScreenRefs.activityRef;
            // The reference is null before any activity has been recorded, and get() returns null
            // once the activity has been collected; either way nothing is launched.
            if (storedActivityRef != null) {
                Activity activity = (Activity) storedActivityRef.get();

                if (activity != null) {
                    if (activity instanceof AppCompatActivity) {
                        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                        // A new continuation is built on each ON_START, so every start launches a
                        // separate job.
                        ResumeRouteContinuation continuation = new ResumeRouteContinuation(router, context, activity);
                        // Started, unlike the tracker's jobs, which start once created.
                        LifecycleOwnerKt.getLifecycleScope(appCompatActivity).launchWhenStarted((scope, cont) -> continuation.invoke(cont));
                    }
                }
            }
        }
    }
}
