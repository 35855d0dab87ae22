package app.media;

import android.os.Handler;
import android.os.Looper;

// Makes handlers whose messages skip sync barriers (API 28+).
public final class AsyncHandlers {
    private AsyncHandlers() {
    }

    public static Handler create(Looper looper) {
        // Handler.createAsync exists only from API 28; older devices fail on this call.
        return Handler.createAsync(looper);
    }
}
