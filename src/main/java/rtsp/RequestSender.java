/*
 * Builds and sends a session's RTSP requests. Each one takes the sequencer's number as its CSeq,
 * gets MixedBuilder headers plus an Authorization line when both a challenge and credentials are
 * known, and is stored under that CSeq in the pending map. It then goes to the channel as lines.
 * The last request is kept so that it can be resent.
 */
package rtsp;

import android.net.Uri;
import android.util.Base64;
import builders.MixedBuilder;
import immutable.FixedListBuilder;
import immutable.FixedMultimap;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import util.Platform;

// Sends a session's requests: each takes the next CSeq, is registered as pending and goes out on the channel.
public final class RequestSender {
    private final StreamSession session;
    /**
     * The lines stored here exclude the Authorization line, so retry computes that header again
     * from the current challenge.
     */
    private PendingRequest last;

    RequestSender(StreamSession session) {
        this.session = session;
    }

    // Sends a request with extra "Name: value" header lines.
    public void send(int method, Uri uri, String... headerLines) {
        request(method, uri, session.sessionId, headerLines);
    }

    // Sends the last request again with a new CSeq (and the Authorization header that authInfo now gives).
    public void retry() {
        request(last.method, last.uri, session.sessionId, last.lines);
    }

    // Starts over at a new URI with OPTIONS.
    public void restart(Uri uri, String sessionId) {
        // Method 4 is OPTIONS, the fourth entry of RtspFormat's method table.
        request(4, uri, sessionId, new String[0]);
    }

    private void request(int method, Uri uri, String sessionId, String[] headerLines) {
        // Post-increment: a sequencer starting at 0 gives CSeq 0, then 1, and so on.
        int cseq = session.sequencer.number++;
        MixedBuilder builder = new MixedBuilder(cseq, session.userAgent, sessionId);
        builder.addLines(Arrays.asList(headerLines));
        if (session.authInfo != null && session.credentials != null) {
            builder.addLines(Collections.singletonList("Authorization: " + authorization(method, uri)));
        }
        HeaderBlock headers = builder.build();
        last = new PendingRequest(method, uri, headers, headerLines);
        StreamSession.pendingRequests(session).put(cseq, last);
        FixedListBuilder<String> lines = new FixedListBuilder<>();
        lines.add(RtspFormat.methodName(method) + " " + uri + " RTSP/1.0");
        FixedMultimap map = headers.asMultimap();
        for (String name : map.keys()) {
            for (String value : map.valuesOf(name)) {
                lines.add(name + ": " + value);
            }
        }
        // Two empty items make the joined text end in CRLF CRLF. For example, [line, header, "",
        // ""] joins to "line\r\nheader\r\n\r\n", which ends the header section.
        lines.add("");
        lines.add("");
        session.channel.sendLines(lines.build());
    }

    // Basic, or Digest without qop (RFC 2617).
    private String authorization(int method, Uri uri) {
        RtspFormat.Auth auth = session.authInfo;
        String user = session.credentials.first;
        String password = session.credentials.second;
        if (auth.scheme == 1) {
            byte[] pair = (user + ":" + password).getBytes(StandardCharsets.UTF_8);
            return "Basic " + Base64.encodeToString(pair, Base64.NO_WRAP);
        }
        // The Digest response is MD5(HA1:nonce:HA2), where HA1 = MD5(user:realm:password) and HA2
        // = MD5(method:uri); opaque is added only when it is non-empty.
        String response = md5(md5(user + ":" + auth.realm + ":" + password) + ":" + auth.nonce + ":"
                + md5(RtspFormat.methodName(method) + ":" + uri));
        return Platform.format("Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"",
                user, auth.realm, auth.nonce, uri, response) + (auth.opaque.isEmpty() ? "" : ", opaque=\"" + auth.opaque + "\"");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest non-negative, and %032x pads with leading zeros to 32
            // lowercase hex digits.
            return Platform.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
