/*
 * Stand-in for Google Mobile Ads' AdapterStatus: one mediation adapter's initialisation state.
 */
package com.google.android.gms.ads.initialization;

public abstract class AdapterStatus {

    public enum State { NOT_READY, READY }

    public abstract String getDescription();

    public abstract State getInitializationState();

    public abstract int getLatency();
}
