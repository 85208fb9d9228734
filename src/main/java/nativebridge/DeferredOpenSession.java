/*
 * Captures the arguments of one session opening so they can be replayed later. When the Deferred
 * provider resolves, apply takes the bridge from it and calls openSession with the stored values,
 * which are kept exactly as given.
 */
package nativebridge;

import crashreport.SessionData;

import deferred.Deferred;
import deferred.Provider;

public final class DeferredOpenSession implements Deferred.Handler {

    public final String sessionId;

    public final String sessionDirectory;

    public final long startedAtMillis;

    public final SessionData settings;

    public DeferredOpenSession(
            String sessionId,
            String sessionDirectory,
            long startedAtMillis,
            SessionData settings
    ) {
        this.sessionId = sessionId;
        this.sessionDirectory = sessionDirectory;
        this.startedAtMillis = startedAtMillis;
        this.settings = settings;
    }

    @Override
    public final void apply(Provider provider) {
        // Throws ClassCastException if the provider yields something other than a NativeBridge.
        NativeBridge nativeBridge = (NativeBridge) provider.get();
        nativeBridge.openSession(sessionId, sessionDirectory, startedAtMillis, settings);
    }
}
