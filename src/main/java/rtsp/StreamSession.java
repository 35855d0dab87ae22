/*
 * Holds one RTSP session's mutable state, which its RequestSender and message channel share:
 * target URI, credentials, session id, auth challenge, server answers, and pending requests keyed
 * by CSeq. The static accessors expose the private pending map and sender, and route failures to
 * the listener.
 */
package rtsp;

import android.net.Uri;
import android.util.Pair;
import immutable.FixedList;
import immutable.FixedMultimap;
import java.io.OutputStream;
import java.util.HashMap;
import model.SharedDispatcher;
import source.DeviceInfo;

// An RTSP session: where it points, how it authenticates, its pending requests and what the server answered.
public final class StreamSession {
    // Handed in by the caller.
    public interface Listener {
        void onFailure(String message, Throwable error);
    }

    public final Listener listener;
    public final String userAgent;
    /**
     * The number starts at 0 and serves as the next CSeq, which RequestSender increments.
     */
    public final DeviceInfo sequencer = new DeviceInfo(0, null, this);
    public final MessageChannel channel;
    public Uri uri;
    public Pair<String, String> credentials;
    public String sessionId;
    public boolean authAttempted;
    public RtspFormat.Auth authInfo;
    public int restartState;
    public FixedMultimap description;
    public FixedList<Integer> methods;
    public boolean playing;
    public PlayRange range;
    public FixedList<TimingInfo> timings;
    /**
     * Keyed by CSeq; RequestSender adds each request here as it is sent.
     */
    private final HashMap<Integer, PendingRequest> pending = new HashMap<>();
    private final RequestSender sender = new RequestSender(this);

    // Credentials in the URI's user info are split off from it.
    public StreamSession(Listener listener, String userAgent, Uri uri, OutputStream output) {
        this.listener = listener;
        this.userAgent = userAgent;
        this.uri = RtspFormat.withoutCredentials(uri);
        // This reads the caller's uri rather than this.uri, because the stored copy no longer has
        // user info.
        credentials = RtspFormat.credentialsOf(uri);
        channel = new MessageChannel(new SharedDispatcher(this, null), output);
    }

    public static HashMap<Integer, PendingRequest> pendingRequests(StreamSession s) {
        return s.pending;
    }

    public static void fail(StreamSession s, Exception e) {
        // The exception's message, which may be null, is passed along with the exception itself.
        s.listener.onFailure(e.getMessage(), e);
    }

    public static RequestSender requestSender(StreamSession s) {
        return s.sender;
    }

    public static Uri sessionUri(StreamSession s) {
        return s.uri;
    }
}
