/*
 * Writes a "params" JSON object that holds a nested "firstline" object with the numeric code,
 * followed by whatever s20.e writes from the map. d casts params to Map, so it works only for
 * instances whose params holds a Map.
 */
package app.billing;

import android.util.JsonWriter;

import com.google.android.gms.internal.ads.r20;
import com.google.android.gms.internal.ads.s20;

import java.io.IOException;
import java.util.Map;

public final class ParamsJsonWriter implements r20 {
    public final int code;
    public final Object params;

    public ParamsJsonWriter(int code, Map params) {
        this.code = code;
        this.params = params;
    }

    @Override
    public final void d(JsonWriter jsonWriter) throws IOException {
        Map map = (Map) this.params;
        // read but not used
        Object ignored = s20.b;
        jsonWriter.name("params").beginObject();
        jsonWriter.name("firstline").beginObject();
        jsonWriter.name("code").value(this.code);
        jsonWriter.endObject();
        // Runs after "firstline" is closed and before "params" is ended, so the map's output lands
        // inside "params".
        s20.e(jsonWriter, map);
        jsonWriter.endObject();
    }

    public ParamsJsonWriter(com.android.billingclient.api.c_2 result, int code) {
        this.params = result;
        this.code = code;
    }
}
