package ads.admob.loader;

import adinit.AdapterState;

import functions.Function1;

import java.util.Map;

import jvminternal.Intrinsics;
import jvminternal.Lambda;

/**
 * Formats one adapter map entry as a single log line.
 */
public final class AdapterStatusFormatter extends Lambda implements Function1 {

    public static final AdapterStatusFormatter INSTANCE = new AdapterStatusFormatter();

    public AdapterStatusFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // Throws ClassCastException unless the entry maps a String key to an AdapterState.
        Map.Entry adapter = (Map.Entry) o;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        String key = (String) adapter.getKey();
        AdapterState value = (AdapterState) adapter.getValue();
        String description = value.getDescription();
        int state = value.getInitState();
        int latency = value.getLatency();
        String switchResult = androidx.activity.f_2.d(state);
        // Key "a", description "Ready" and latency 12 give "a - Ready <state text>, latency: 12".
        String result = key + " - " + description + " " + switchResult + ", latency: " + latency;
        return result;
    }
}
