// Stand-in for the ads SDK's session registry and consent response class of this name: the active
// and waiting subscriptions, the values by key and the raw response body.
package com.google.android.gms.internal.ads;

import android.util.JsonReader;
import android.util.JsonToken;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

public final class bn {
    public final HashSet active = new HashSet();
    public final HashSet waiting = new HashSet();
    public final HashMap values = new HashMap();
    public String rawBody;

    // Tells the subscription that it is ready.
    public void notifyReady(sessions.Subscription subscription) {
        subscription.onReady.run();
    }

    // Reads the top-level values of a JSON object into values; nested objects and arrays are
    // skipped.
    public static bn parse(JsonReader reader) throws IOException {
        bn response = new bn();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            JsonToken token = reader.peek();
            if (token == JsonToken.BOOLEAN) {
                response.values.put(name, reader.nextBoolean());
            } else if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
                response.values.put(name, reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return response;
    }
}
