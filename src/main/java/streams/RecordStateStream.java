package streams;

import android.os.Handler;
import android.os.Looper;
import io.flutter.plugin.common.EventChannel;

// Sends the recorder's states (0 paused, 1 recording, 2 stopped) and errors to the host's sink.
public class RecordStateStream implements EventChannel.StreamHandler {
    public EventChannel.EventSink sink;
    /**
     * The main looper, since Flutter's event sinks must be called on the platform thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        sink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        sink = null;
    }

    // Delivered on the handler's thread; with no sink then, the state is dropped.
    public void sendState(int state) {
        handler.post(() -> {
            if (sink != null) {
                sink.success(state);
            }
        });
    }
}
