package rtsp;

import android.net.Uri;

// A sent request awaiting its response: what it was and the extra header lines to send it again.
public final class PendingRequest {
    public final int method;
    public final Uri uri;
    public final HeaderBlock headers;
    /**
     * Only the extra lines passed in; CSeq, session and Authorization are rebuilt on each retry.
     */
    public final String[] lines;

    PendingRequest(int method, Uri uri, HeaderBlock headers, String[] lines) {
        this.method = method;
        this.uri = uri;
        this.headers = headers;
        this.lines = lines;
    }
}
