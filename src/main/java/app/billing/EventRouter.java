/*
 * Stores two untyped slots, delegate and target, that each constructor fills with different
 * objects. Each interface method casts them back to the types it expects, so an instance supports
 * only the methods that match the constructor that built it. The (Context, k3_2) constructor pairs
 * client info with a BillingLogWriter for the two billing logging methods. Other paths start a
 * cache load under a lock, forward a value to a keyed store, judge a tracked session from a
 * Bundle, delete buffered ping rows, or assemble a y50.
 */
package app.billing;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.google.android.gms.internal.ads.c51;
import com.google.android.gms.internal.ads.d60;
import com.google.android.gms.internal.ads.ed2;
import com.google.android.gms.internal.ads.ex1;
import com.google.android.gms.internal.ads.f30;
import com.google.android.gms.internal.ads.fd2;
import com.google.android.gms.internal.ads.fs1;
import com.google.android.gms.internal.ads.if1;
import com.google.android.gms.internal.ads.ls1;
import com.google.android.gms.internal.ads.lw0;
import com.google.android.gms.internal.ads.lw1;
import com.google.android.gms.internal.ads.ny0;
import com.google.android.gms.internal.ads.px;
import com.google.android.gms.internal.ads.rr1;
import com.google.android.gms.internal.ads.t8_2;
import com.google.android.gms.internal.ads.v90;
import com.google.android.gms.internal.ads.y50;
import com.google.android.gms.internal.ads.yj;
import com.google.android.gms.internal.ads.yv0;
import com.google.android.gms.internal.ads.z30;
import com.google.android.gms.internal.play_billing.c3_2;
import com.google.android.gms.internal.play_billing.f3_2;
import com.google.android.gms.internal.play_billing.k3_2;
import com.google.android.gms.internal.play_billing.m0_2;
import com.google.android.gms.internal.play_billing.s3_2;

import config.FlagStore;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import services.ServiceHost;

import sessions.SessionCheck;
import sessions.SessionState;
import sessions.SessionTracker;
import sessions.TrackedSession;

public final class EventRouter implements c51, lw1, rr1, if1, com.google.android.gms.internal.measurement.a0_2, SessionCheck {
    /**
     * Not final because the ServiceHost constructor assigns only target, leaving this null.
     */
    public Object delegate;
    public final Object target;

    public EventRouter() {
        this.delegate = new ConcurrentHashMap(16, 0.75f, 10);
        this.target = new ReferenceQueue();
    }

    @Override
    public final ls1 a_6() {
        yv0 owner = (yv0) this.delegate;
        px callback = (px) this.target;
        lw0 cache = owner.c;
        long longValue = ((Long) FlagStore.instance.flags.get(yj.e9)).longValue();
        // The check-and-set of cache.b happens under the cache lock, so only the first caller
        // stores its callback and runs cache.a(); later callers just get a new fs1.F result over
        // cache.a with the same flag-driven millisecond value.
        synchronized (cache) {
            if (cache.b) {
                ls1 result = fs1.F(cache.a, longValue, TimeUnit.MILLISECONDS, cache.g);
                return result;
            }
            cache.b = true;
            cache.h = callback;
            cache.a();
            ls1 started = fs1.F(cache.a, longValue, TimeUnit.MILLISECONDS, cache.g);
            // Only the first, starting call attaches the z30 listener, run on the f30.f executor.
            started.e(new z30(3, cache), f30.f);
            return started;
        }
    }

    /**
     * Passes target as the String key alongside value, then returns the same delegate so calls can
     * chain.
     */
    @Override // com.google.android.gms.internal.measurement.a0_2
    public final v90 i(com.google.android.gms.internal.measurement.n_2 value) {
        ((v90) this.delegate).i((String) this.target, value);
        return (v90) this.delegate;
    }

    public EventRouter(Context context, k3_2 clientInfo) {
        this.target = new BillingLogWriter(context);
        this.delegate = clientInfo;
    }

    @Override
    public final Object checkSessionStatus() {
        SessionTracker tracker = (SessionTracker) this.delegate;
        Bundle bundle = (Bundle) this.target;
        // Throws NullPointerException here if the tracker is null.
        tracker.getClass();
        int sessionId = bundle.getInt("session_id");
        // Returns TRUE when session_id is missing or 0, or when no session with that id is
        // tracked.
        if (sessionId != 0) {
            if (tracker.sessions.containsKey(Integer.valueOf(sessionId))) {
                TrackedSession session = (TrackedSession) tracker.sessions.get(Integer.valueOf(sessionId));
                // A tracked session whose stored status is 6 yields FALSE without reading the
                // bundle's status.
                if (session.state.status == 6) {
                    return Boolean.FALSE;
                }
                // The status key is built from "status" plus the session key derived from the same
                // bundle; a missing key reads as 0.
                int status = bundle.getInt(bundles.BundleKeys.compose("status", SessionTracker.sessionKey(bundle)));
                return Boolean.valueOf(!SessionState.checkStatus(session.state.status, status));
            }
        }
        return Boolean.TRUE;
    }

    @Override
    public final Object g_5(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;
        String[] args = new String[2];
        args[0] = (String) this.target;
        // read but not used
        int ignored = ny0.s;
        args[1] = Integer.toString(0);
        // Deletes only rows whose gws_query_id equals target and whose event_state is the string
        // "0".
        database.delete("offline_buffered_pings", "gws_query_id = ? AND event_state = ?", args);
        return null;
    }

    public final void logBillingEvent(c3_2 event) {
        try {
            // The cast of target to BillingLogWriter sits inside the try, so an instance built by
            // another constructor is reported as "Unable to log." rather than thrown.
            m0_2 builder = s3_2.p();
            k3_2 clientInfo = (k3_2) this.delegate;
            // Client info is attached only when present; the event is always set.
            if (clientInfo != null) {
                builder.e();
                s3_2.s((s3_2) builder.r, clientInfo);
            }
            builder.e();
            s3_2.t((s3_2) builder.r, event);
            ((BillingLogWriter) this.target).write((s3_2) builder.a());
        } catch (Throwable unused) {
            // Any failure while building or writing is swallowed after this log line, so callers
            // never see an exception.
            com.google.android.gms.internal.play_billing.t_2.e("BillingLogger", "Unable to log.");
        }
    }

    public final void logBillingResult(f3_2 result) {
        try {
            m0_2 builder = s3_2.p();
            k3_2 clientInfo = (k3_2) this.delegate;
            if (clientInfo != null) {
                builder.e();
                s3_2.s((s3_2) builder.r, clientInfo);
            }
            builder.e();
            // Same steps as logBillingEvent, but the message carries a result instead of an event.
            s3_2.o((s3_2) builder.r, result);
            ((BillingLogWriter) this.target).write((s3_2) builder.a());
        } catch (Throwable unused) {
            com.google.android.gms.internal.play_billing.t_2.e("BillingLogger", "Unable to log.");
        }
    }

    @Override // com.google.android.gms.internal.ads.lw1
    public final ex1 a() {
        d60 parent = (d60) this.delegate;
        lw1 source = (lw1) this.target;
        // source.a() is called fresh on each call, so every y50 gets its own result from the
        // source.
        return new y50(parent.s, source.a(), parent.F, parent.G, parent, new t8_2(2, parent));
    }

    public EventRouter(ed2 value, String key) {
        this.delegate = value;
        this.target = key;
    }

    public EventRouter(ServiceHost host) {
        this.target = host;
    }

    public EventRouter(Object first, Object second) {
        this.delegate = first;
        this.target = second;
    }

    /**
     * Only casts the value, so a non-null value of another type throws ClassCastException.
     */
    @Override
    public final void g(Object value) {
        fd2 result = (fd2) value;
    }
}
