/*
 * Builds RTSP message headers for a HeaderBlock. Each header name is turned into its canonical
 * spelling and its value is appended to that name's list, so repeated names gather several values.
 * A LinkedHashMap keeps names in the order each was first added.
 */
package builders;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import rtsp.HeaderBlock;

// Collects RTSP headers (canonical name to values) for a HeaderBlock; `value` doubles as a plain holder.
public final class MixedBuilder {
    public final LinkedHashMap<String, List<String>> headers = new LinkedHashMap<>();
    public int tag;
    public Object value;

    public MixedBuilder() {
    }

    public MixedBuilder(int tag) {
        this.tag = tag;
    }

    /**
     * Request headers in a fixed order: CSeq, then User-Agent, then Session only when a session id
     * is given.
     */
    public MixedBuilder(int cseq, String userAgent, String sessionId) {
        add("CSeq", String.valueOf(cseq));
        add("User-Agent", userAgent);
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    // Adds "Name: value" lines.
    public void addLines(List<?> lines) {
        for (Object line : lines) {
            String text = (String) line;
            // Splits at the first colon, so "Range: npt=0.000-" gives name "Range" and value
            // "npt=0.000-".
            int colon = text.indexOf(':');
            util.Diagnostics.checkArgument(colon > 0);
            add(text.substring(0, colon).trim(), text.substring(colon + 1).trim());
        }
    }

    public HeaderBlock build() {
        return new HeaderBlock(this);
    }

    private void add(String name, String value) {
        // Example: "cseq" becomes "CSeq", so add("cseq", "2") joins any earlier "CSeq" values.
        headers.computeIfAbsent(HeaderBlock.canonicalName(name), k -> new ArrayList<>()).add(value);
    }
}
