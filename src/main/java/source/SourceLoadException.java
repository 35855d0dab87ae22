package source;

import java.io.IOException;

// A media source that failed to load.
public class SourceLoadException extends IOException {
    /**
     * An IOException, so checked; made from a message or from a cause.
     */
    public SourceLoadException(String message) {
        super(message);
    }

    public SourceLoadException(Throwable cause) {
        super(cause);
    }
}
