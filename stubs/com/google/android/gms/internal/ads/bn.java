// Stand-in for the ads SDK's session registry and consent response class of this name: the active
// (v) and waiting (w) subscriptions, the values by key (x) and the raw response body (r).
package com.google.android.gms.internal.ads;

import android.util.JsonReader;
import android.util.JsonToken;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

public final class bn {
    public final HashSet v = new HashSet();
    public final HashSet w = new HashSet();
    public final HashMap x = new HashMap();
    public String r;

    // Tells the subscription that it is ready.
    public void d(sessions.Subscription subscription) {
        subscription.onReady.run();
    }

    // Reads the top-level values of a JSON object into x; nested objects and arrays are skipped.
    public static bn e(JsonReader reader) throws IOException {
        bn response = new bn();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            JsonToken token = reader.peek();
            if (token == JsonToken.BOOLEAN) {
                response.x.put(name, reader.nextBoolean());
            } else if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
                response.x.put(name, reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return response;
    }
}
