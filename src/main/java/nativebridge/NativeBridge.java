/*
 * Lists the operations a native crash-reporting bridge offers: session lookup, opening a session,
 * readiness, and whether a session exists.
 */
package nativebridge;

import crashreport.SessionData;

public interface NativeBridge {

    NativeSession getSession(String sessionId);

    void openSession(
        String sessionId,
        String sessionDirectory,
        long timestamp,
        SessionData settingsData
    );

    boolean isReady();

    boolean hasSession(String sessionId);
}
