/*
 * Parses an RTSP Range header's npt span into whole milliseconds, rounded to the nearest one.
 * Apart from defaultRange, which starts at 0 with an open end, parse is the only way to build one.
 */
package rtsp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import media.ParseFailure;

// A Range header's normal play time span in milliseconds; endMs is -1 for an open end.
public final class PlayRange {
    public static final PlayRange defaultRange = new PlayRange(0, -1);
    /**
     * Only seconds with an optional fraction, or "now", are accepted, with no spaces; the end is
     * optional.
     */
    private static final Pattern NPT = Pattern.compile("npt=(now|\\d+(?:\\.\\d*)?)-(\\d+(?:\\.\\d*)?)?");

    public final long startMs;
    public final long endMs;

    private PlayRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    // "npt=1.5-20" or "npt=now-".
    public static PlayRange parse(String value) throws ParseFailure {
        Matcher matcher = NPT.matcher(value);
        if (!matcher.matches()) {
            throw ParseFailure.malformed("Invalid Range header: " + value, null);
        }
        String start = matcher.group(1);
        String end = matcher.group(2);
        // For "npt=1.5-20", 1.5 s gives 1500 and 20 s gives 20000; for "npt=now-", the start is 0
        // and the end is -1.
        return new PlayRange(start.equals("now") ? 0 : toMs(start), end == null ? -1 : toMs(end));
    }

    private static long toMs(String seconds) {
        return Math.round(Double.parseDouble(seconds) * 1000);
    }
}
