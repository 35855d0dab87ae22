/*
 * Joins a message's lines with CRLF into UTF-8 bytes and queues them, with the writer, on a
 * single-thread executor, so the queued tasks run one at a time in call order. Joining happens on
 * the caller's thread; the writer is built with this channel and the output stream.
 */
package rtsp;

import app.media.MultiTaskRunnable;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import model.SharedDispatcher;
import text.LineJoiner;

// Writes RTSP messages on its own sender thread; `callback` is the dispatcher received messages run with.
public final class MessageChannel {
    public final SharedDispatcher callback;
    public final ChannelWriter writer;
    public final ExecutorService sender = Executors.newSingleThreadExecutor();
    public volatile boolean closed;

    public MessageChannel(SharedDispatcher callback, OutputStream output) {
        this.callback = callback;
        writer = new ChannelWriter(this, output);
    }

    public void sendLines(List<?> lines) {
        byte[] bytes = new LineJoiner(RtspFormat.lineBreak).join(lines).getBytes(StandardCharsets.UTF_8);
        sender.execute(new MultiTaskRunnable(writer, -1, bytes));
    }
}
