/*
 * Stand-in for Firebase Analytics (not served here): the members AnalyticsProvider calls. It sends
 * nothing anywhere; it only records the events it is given, in order.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    /** Every event logged so far, as (name, parameters). */
    public final List<Pair<String, Bundle>> loggedEvents = new CopyOnWriteArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        loggedEvents.add(new Pair<>(name, params));
    }
}
