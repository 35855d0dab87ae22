package rtsp;

import source.SourceLoadException;

// The server refused the transport the SETUP asked for.
public final class TransportMismatchException extends SourceLoadException {
    /**
     * A SourceLoadException, so an IOException, carrying only a message.
     */
    public TransportMismatchException(String message) {
        super(message);
    }
}
