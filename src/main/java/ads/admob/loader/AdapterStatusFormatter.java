/*
 * Formats one adapter entry of an AdMob initialization status map as a single readable line. It is
 * a Kotlin one-argument function object with a shared INSTANCE, passed to joinToString as the
 * per-entry transform.
 */
package ads.admob.loader;

import com.google.android.gms.ads.initialization.AdapterStatus;

import kotlin.jvm.functions.Function1;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdapterStatusFormatter extends Lambda implements Function1 {

    public static final AdapterStatusFormatter INSTANCE = new AdapterStatusFormatter();

    public AdapterStatusFormatter() {
        // The 1 passed to Lambda is the function's arity, matching the single invoke argument.
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // Throws ClassCastException unless the entry maps a String key to an AdapterStatus.
        Map.Entry adapter = (Map.Entry) o;
        // A null entry fails here with Kotlin's null-parameter exception before any field is read.
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        String key = (String) adapter.getKey();
        AdapterStatus value = (AdapterStatus) adapter.getValue();
        String description = value.getDescription();
        AdapterStatus.State state = value.getInitializationState();
        int latency = value.getLatency();
        String stateText = String.valueOf(state);
        // Example: key "a", description "Ready", state READY and latency 12 give "a - Ready READY,
        // latency: 12". A null state prints as "null" through String.valueOf.
        String result = key + " - " + description + " " + stateText + ", latency: " + latency;
        return result;
    }
}
