/*
 * Stand-in for Firebase Remote Config (not served here): the members that config.PreferenceStore
 * and DataSourceManager call. It reaches no server and holds no remote values until a test hands
 * them in through setRemoteValues.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile Map<String, String> remoteValues = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** What the remote source holds from now on; a test's own call. */
    public void setRemoteValues(Map<String, String> values) {
        remoteValues = new HashMap<>(values);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(!remoteValues.isEmpty());
    }

    public Value getValue(String key) {
        return new Value(remoteValues.get(key));
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    public long getLong(String key) {
        // A missing key throws NumberFormatException here; the real call gives 0.
        return Long.parseLong(getString(key));
    }

    public String getString(String key) {
        String value = remoteValues.get(key);
        return value == null ? "" : value;
    }

    public static final class Value {
        private final String value;

        Value(String value) {
            this.value = value;
        }

        public int getSource() {
            return value == null ? VALUE_SOURCE_STATIC : VALUE_SOURCE_REMOTE;
        }
    }
}
