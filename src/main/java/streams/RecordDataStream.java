/*
 * Holds the event sink that the host hands in while listening and clears it on cancel. send posts
 * each buffer to the main thread's handler, as a task that carries this stream.
 */
package streams;

import android.os.Handler;
import android.os.Looper;
import app.media.MultiTaskRunnable;
import io.flutter.plugin.common.EventChannel;

// Sends recorded audio buffers to the host's sink.
public class RecordDataStream implements EventChannel.StreamHandler {
    public EventChannel.EventSink sink;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        sink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        sink = null;
    }

    public void send(byte[] buffer) {
        handler.post(new MultiTaskRunnable(this, 22, buffer));
    }
}
