package rtsp;

import builders.MixedBuilder;
import immutable.FixedList;
import immutable.FixedMultimap;

// The headers of one RTSP message, by canonical name.
public final class HeaderBlock {
    private static final String[] NAMES = {"Authorization", "CSeq", "Location", "Public", "Range",
            "RTP-Info", "Session", "Transport", "User-Agent", "WWW-Authenticate"};

    public final FixedMultimap entries;

    public HeaderBlock(MixedBuilder builder) {
        // The headers are copied, so later adds to the builder leave this block unchanged.
        entries = new FixedMultimap(builder.headers);
    }

    // The known spelling of a header name, matched ignoring case; other names are kept as given.
    public static String canonicalName(String name) {
        for (String known : NAMES) {
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }

    // The first value of the header, or null.
    public String value(String name) {
        // Canonicalising first makes "cseq" find "CSeq"; with several values, the first one added
        // wins.
        FixedList<String> values = entries.valuesOf(canonicalName(name));
        return values.isEmpty() ? null : values.get(0);
    }

    public FixedMultimap asMultimap() {
        return entries;
    }
}
