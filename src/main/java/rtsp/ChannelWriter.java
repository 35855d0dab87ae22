package rtsp;

import java.io.OutputStream;

// The output side of a MessageChannel.
public final class ChannelWriter {
    public final MessageChannel owner;
    public final OutputStream output;

    /**
     * Package-private, so only rtsp code builds one for its channel.
     */
    ChannelWriter(MessageChannel owner, OutputStream output) {
        this.owner = owner;
        this.output = output;
    }
}
