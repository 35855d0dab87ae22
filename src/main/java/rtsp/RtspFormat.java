/*
 * Holds the RTSP 1.0 line patterns and the CRLF separator, and maps method names to 1-based
 * numbers through one table. It parses the Public, Session and WWW-Authenticate values; the last
 * two throw ParseFailure when they don't match. It also separates a URI's user info:
 * withoutCredentials strips it, and credentialsOf returns it as a pair.
 */
package rtsp;

import android.net.Uri;
import android.util.Pair;
import com.google.android.gms.internal.ads.SessionHeader;
import immutable.ArrayBackedList;
import immutable.FixedListBuilder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import media.ParseFailure;

// RTSP 1.0 (RFC 2326) message lines, method numbers and header value parsers.
public final class RtspFormat {
    public static final Pattern statusLine = Pattern.compile("RTSP/1.0 (\\d+) (.+)");
    public static final Pattern requestLine = Pattern.compile("([A-Z_]+) (.+) RTSP/1\\.0");
    public static final String lineBreak = "\r\n";
    /**
     * The session id is word characters, $, -, . or +, followed by an optional timeout of at most
     * 9 digits, so the timeout times 1000 fits a long.
     */
    private static final Pattern SESSION = Pattern.compile("([\\w$\\-.+]+)(?:;\\s*timeout=(\\d{1,9}))?");
    /**
     * Only quoted name="value" pairs are collected; unquoted parameters are not seen.
     */
    private static final Pattern PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");
    private static final String[] METHODS = {"ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE",
            "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    // A WWW-Authenticate challenge: scheme 1 Basic, 2 Digest.
    public static final class Auth {
        public final int scheme;
        public final String realm;
        public final String nonce;
        public final String opaque;

        Auth(int scheme, String realm, String nonce, String opaque) {
            this.scheme = scheme;
            this.realm = realm;
            this.nonce = nonce;
            this.opaque = opaque;
        }
    }

    public static String methodName(int method) {
        // The numbering is 1-based: 1 is ANNOUNCE, 4 is OPTIONS and 12 is TEARDOWN. A value of 0
        // or above 12 throws ArrayIndexOutOfBoundsException.
        return METHODS[method - 1];
    }

    public static int parseMethod(String name) {
        int index = Arrays.asList(METHODS).indexOf(name);
        // An unknown or lower-case name throws IllegalArgumentException.
        util.Diagnostics.checkArgument(index >= 0);
        return index + 1;
    }

    // A Public header's comma list as method numbers.
    public static ArrayBackedList<Integer> parseMethods(String publicHeader) {
        FixedListBuilder<Integer> methods = new FixedListBuilder<>();
        if (publicHeader != null) {
            // "OPTIONS, DESCRIBE" gives [4, 2] and null gives an empty list. An empty string
            // yields one empty name and throws.
            for (String name : publicHeader.split(",")) {
                methods.add(parseMethod(name.trim()));
            }
        }
        return methods.build();
    }

    // "id;timeout=60": the id and its timeout, 60 s when not given.
    public static SessionHeader parseSession(String value) throws ParseFailure {
        Matcher matcher = SESSION.matcher(value.trim());
        if (!matcher.matches()) {
            throw ParseFailure.malformed("Invalid Session header: " + value, null);
        }
        String timeout = matcher.group(2);
        // "abc;timeout=30" gives id "abc" and 30000 ms; without a timeout, the result is 60000 ms.
        return new SessionHeader(matcher.group(1), (timeout == null ? 60 : Long.parseLong(timeout)) * 1000);
    }

    // Basic needs a realm, Digest a realm and a nonce (RFC 2617).
    public static Auth parseAuthentication(String value) throws ParseFailure {
        HashMap<String, String> params = new HashMap<>();
        Matcher matcher = PARAM.matcher(value);
        while (matcher.find()) {
            params.put(matcher.group(1), matcher.group(2));
        }
        String realm = params.get("realm");
        String nonce = params.get("nonce");
        // Scheme prefixes are matched case-sensitively, including their trailing space, and Basic
        // is checked first; Basic leaves nonce and opaque null.
        if (realm != null && value.startsWith("Basic ")) {
            return new Auth(1, realm, null, null);
        }
        if (realm != null && nonce != null && value.startsWith("Digest ")) {
            // A missing opaque becomes an empty string, which RequestSender leaves out of the
            // header.
            return new Auth(2, realm, nonce, params.getOrDefault("opaque", ""));
        }
        throw ParseFailure.malformed("Invalid WWW-Authenticate header: " + value, null);
    }

    public static Uri withoutCredentials(Uri uri) {
        if (uri.getUserInfo() == null) {
            return uri;
        }
        String authority = uri.getEncodedAuthority();
        // The authority "user:pass@host:554" becomes "host:554", cut after the first '@'.
        return uri.buildUpon().encodedAuthority(authority.substring(authority.indexOf('@') + 1)).build();
    }

    // User and password from the URI's user info, or null.
    public static Pair<String, String> credentialsOf(Uri uri) {
        String userInfo = uri.getUserInfo();
        if (userInfo == null) {
            return null;
        }
        // The limit of 2 keeps any further colons inside the password; user info without a colon
        // gives an empty password.
        String[] parts = userInfo.split(":", 2);
        return Pair.create(parts[0], parts.length > 1 ? parts[1] : "");
    }
}
