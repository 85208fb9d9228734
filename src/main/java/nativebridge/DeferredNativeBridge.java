/*
 * Stands in for the native crash bridge until the real one arrives from a Deferred provider. Until
 * then, reads return a shared no-op session or false. Once the provider resolves, the delegate is
 * stored and the reads forward to it. Session openings are never forwarded directly; each one is
 * queued as its own handler and replayed against the provider's bridge.
 */
package nativebridge;

import android.util.Log;

import crashreport.SessionData;

import deferred.Deferred;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link NativeBridge} that forwards to the real implementation once it
 * becomes available, and defers session openings until then.
 */
public final class DeferredNativeBridge implements NativeBridge {

    /**
     * Shared and stateless, so one instance serves every request made before a delegate exists.
     */
    public static final NoOpSession NO_OP_SESSION = new NoOpSession();

    /**
     * Holds null until the provider resolves; the AtomicReference lets any thread read the current
     * delegate without locking.
     */
    public final AtomicReference<NativeBridge> delegate = new AtomicReference<>(null);

    public final Deferred<NativeBridge> deferredProvider;

    public DeferredNativeBridge(Deferred<NativeBridge> deferredProvider) {
        this.deferredProvider = deferredProvider;

        // Each read in this class takes a single snapshot of delegate, so a delegate that arrives
        // mid-call cannot make one call see two different values.
        deferredProvider.whenAvailable(provider -> delegate.set(provider.get()));
    }

    @Override
    public final NativeSession getSession(String sessionId) {
        NativeBridge delegateBridge = delegate.get();
        return delegateBridge == null
            ? NO_OP_SESSION
            : delegateBridge.getSession(sessionId);
    }

    @Override
    public final void openSession(
            String sessionId,
            String sessionDirectory,
            long timestamp,
            SessionData settingsData
    ) {
        String message = "Deferring native open session: " + sessionId;
        // The message is built every time, but it is logged only when verbose logging is enabled
        // for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }

        DeferredOpenSession openSession = new DeferredOpenSession(
            sessionId,
            sessionDirectory,
            timestamp,
            settingsData
        );
        // Every open is deferred, even when a delegate is already set; each call registers its own
        // handler with its arguments captured.
        deferredProvider.whenAvailable(openSession);
    }

    @Override
    public final boolean isReady() {
        NativeBridge delegateBridge = delegate.get();
        // Gives false until a delegate exists, and after that it follows the delegate's own
        // readiness.
        return delegateBridge != null && delegateBridge.isReady();
    }

    @Override
    public final boolean hasSession(String sessionId) {
        NativeBridge delegateBridge = delegate.get();
        return delegateBridge != null && delegateBridge.hasSession(sessionId);
    }

    public static final class NoOpSession implements NativeSession {}
}
