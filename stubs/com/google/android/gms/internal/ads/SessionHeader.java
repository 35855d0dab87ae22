// Stand-in for the ads SDK's parsed RTSP Session header: the session id and its timeout.
package com.google.android.gms.internal.ads;

public final class SessionHeader {
    public final String sessionId;
    public final long timeoutMs;

    public SessionHeader(String sessionId, long timeoutMs) {
        this.sessionId = sessionId;
        this.timeoutMs = timeoutMs;
    }
}
