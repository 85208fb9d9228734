/*
 * Carries a target, an argument and a kind, and on run casts the two objects to the types that
 * kind needs and does one short step. The steps are: cancelling a still-pending future and running
 * a fallback, adding an unwrapped view to a host frame, reporting a player error, forwarding ad
 * errors, updating a media period, handing app metadata or an enabled flag to measurement code, or
 * notifying a failure listener. Nothing is kept between runs, and every field is final and set
 * once by a constructor.
 */
package app.billing;

import android.view.View;

import com.google.android.gms.internal.ads.b40;
import com.google.android.gms.internal.ads.i0_2;
import com.google.android.gms.internal.ads.j0_2;
import com.google.android.gms.internal.ads.nj2;
import com.google.android.gms.internal.ads.oc1;
import com.google.android.gms.internal.ads.pm0;
import com.google.android.gms.internal.ads.tn0;
import com.google.android.gms.internal.ads.u40;
import com.google.android.gms.internal.ads.v30;
import com.google.android.gms.internal.ads.va1;

import gms.AppMetadata;
import gms.MeasurementController;
import gms.MeasurementServiceImpl;

import java.util.concurrent.Future;

import adclient.AdErrorInfo;
import adclient.AdViewHost;

/**
 * Runs one of several small actions, selected by {@code kind}.
 */
public final class ActionRunnable implements Runnable {
    public final Object target;

    public final Object argument;

    public final int kind;


    public ActionRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Takes the argument first and the kind last, and fills the same fields as the other
     * constructor. Mixing up the two orders makes the casts in run throw ClassCastException.
     */
    public ActionRunnable(Object argument, Object target, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Future future = (Future) this.target;
                Runnable runnable = (Runnable) this.argument;
                // A future that already finished or was cancelled is left alone, and the fallback
                // is not run. Otherwise the future is cancelled with interruption and logged, and
                // the fallback runs if one was given.
                if (future.isDone() || future.isCancelled()) {
                    return;
                }
                future.cancel(true);
                com.google.android.gms.internal.play_billing.t_2.e("BillingClient", "Async task is taking too long, cancel it!");
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 1:
                AdViewHost host = (AdViewHost) this.target;
                dynamic.WrappedObject wrapped = (dynamic.WrappedObject) this.argument;
                // getClass() here only throws NullPointerException when the host is null, before
                // the frame is touched.
                host.getClass();
                host.frame.addView((View) dynamic.Wrappers.unwrap(wrapped));
                return;
            case 2:
                u40 player = (u40) this.target;
                String message = (String) this.argument;
                v30 listener = player.v;
                // With no listener set the message is dropped; otherwise it is sent as the value
                // paired with the extra key.
                if (listener != null) {
                    ((b40) listener).c("exception", "what", "ExoPlayerAdapter exception", "extra", message);
                    return;
                }
                return;
            case 3:
                ((pm0) this.target).v((tn0) this.argument);
                return;
            case 4:
                va1 source = (va1) this.target;
                AdErrorInfo error = (AdErrorInfo) this.argument;
                source.u.d.a(error);
                return;
            case 5:
                oc1 adSource = (oc1) this.target;
                AdErrorInfo loadError = (AdErrorInfo) this.argument;
                adSource.u.e.a(loadError);
                return;
            case 6:
                nj2 mediaPeriod = (nj2) this.target;
                j0_2 seekInfo = (j0_2) this.argument;
                // K takes seekInfo only while D is null; otherwise it gets a new i0_2 built from
                // the same constant that M is compared with below.
                mediaPeriod.K = mediaPeriod.D == null ? seekInfo : new i0_2(-9223372036854775807L, 0L);
                mediaPeriod.L = seekInfo.c();
                // Example: with R false and c() equal to that constant, M is true and N becomes 7;
                // in every other case N is 1.
                mediaPeriod.M = !mediaPeriod.R && seekInfo.c() == -9223372036854775807L;
                mediaPeriod.N = mediaPeriod.M ? 7 : 1;
                mediaPeriod.u.f(mediaPeriod.L, seekInfo.e(), mediaPeriod.M);
                // v() is called only when H is false.
                if (mediaPeriod.H) {
                    return;
                }
                mediaPeriod.v();
                return;
            case 7:
                MeasurementServiceImpl service = (MeasurementServiceImpl) this.argument;
                // The manager is started before the metadata is handed to it.
                service.manager.ensureStarted();
                service.manager.handleApp((AppMetadata) this.target);
                return;
            case 8:
                ((MeasurementController) this.argument).setEnabled((Boolean) this.target, true);
                return;
            // Every kind other than 0 to 8, negatives included, lands here.
            default:
                synchronized (((tasks.FailureDispatcher) this.argument).lock) {
                    tasks.FailureListener failureListener = ((tasks.FailureDispatcher) this.argument).listener;
                    // The listener is read and called while the dispatcher's lock is held, so the
                    // call runs under that lock; a null listener means the failure is ignored.
                    if (failureListener != null) {
                        failureListener.onFailure(((tasks.PendingTask) this.target).getException());
                    }
                }
                return;
        }
    }
}
