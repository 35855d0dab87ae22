/*
 * Parses an RTP-Info header into one entry per comma-separated stream, splitting each entry on
 * semicolons into url, seq and rtptime parameters. Any other parameter, or an entry without a url,
 * makes the whole header fail with ParseFailure.
 */
package rtsp;

import android.net.Uri;
import immutable.ArrayBackedList;
import immutable.FixedListBuilder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import media.ParseFailure;

// One RTP-Info entry: a stream's URI, its first RTP sequence number and RTP time (-1 when not given).
public final class TimingInfo {
    /**
     * seq has at most 5 digits, so it fits an int; rtptime can have up to 10 digits and may exceed
     * int range, so it is a long.
     */
    private static final Pattern PARAM = Pattern.compile("\\s*(?:url=([^;\\s]+)|seq=(\\d{1,5})|rtptime=(\\d{1,10}))\\s*");

    public final Uri uri;
    public final int sequence;
    public final long rtpTime;

    private TimingInfo(Uri uri, int sequence, long rtpTime) {
        this.uri = uri;
        this.sequence = sequence;
        this.rtpTime = rtpTime;
    }

    // Comma-separated "url=...;seq=...;rtptime=..." entries; a relative url is taken under sessionUri.
    public static ArrayBackedList<TimingInfo> parseAll(Uri sessionUri, String rtpInfo) throws ParseFailure {
        FixedListBuilder<TimingInfo> timings = new FixedListBuilder<>();
        for (String entry : rtpInfo.split(",")) {
            String url = null;
            int sequence = -1;
            long rtpTime = -1;
            for (String param : entry.split(";")) {
                Matcher matcher = PARAM.matcher(param);
                if (!matcher.matches()) {
                    throw ParseFailure.malformed("Invalid RTP-Info: " + rtpInfo, null);
                }
                // A repeated parameter keeps its last value; a seq or rtptime that is absent stays
                // -1.
                url = matcher.group(1) != null ? matcher.group(1) : url;
                sequence = matcher.group(2) != null ? Integer.parseInt(matcher.group(2)) : sequence;
                rtpTime = matcher.group(3) != null ? Long.parseLong(matcher.group(3)) : rtpTime;
            }
            if (url == null) {
                throw ParseFailure.malformed("RTP-Info entry without url: " + rtpInfo, null);
            }
            Uri uri = Uri.parse(url);
            timings.add(new TimingInfo(uri.isAbsolute() ? uri : sessionUri.buildUpon().appendEncodedPath(url).build(), sequence, rtpTime));
        }
        return timings.build();
    }
}
