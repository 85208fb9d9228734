/*
 * Stand-in for Google Mobile Ads' MobileAds (not served here): initialises nothing remote and
 * reports, on the main thread, that no mediation adapter is registered. failNextLoads is the
 * test hook: while above zero, each ad load fails with a network error and counts it down.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {

    public static volatile int failNextLoads;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(Collections::<String, AdapterStatus>emptyMap));
    }

    /** The error a load ends with, or null when it succeeds. */
    public static synchronized LoadAdError nextLoadError() {
        if (failNextLoads <= 0) return null;
        failNextLoads--;
        return new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network Error", "com.google.android.gms.ads");
    }

    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
