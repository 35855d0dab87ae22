/*
 * Splits the text on LF or CRLF, skips empty lines, and files each line's value under its
 * one-letter type in first-seen order. A repeated type such as "a" gathers all of its values.
 */
package rtsp;

import immutable.FixedMultimap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import media.ParseFailure;

// Reads a session description (RFC 4566): "x=value" lines, the first "v=0", as type to values.
public final class DescriptionParser {
    /**
     * The type is a single lowercase letter; the value is everything after the equals sign and may
     * be empty.
     */
    private static final Pattern LINE = Pattern.compile("([a-z])=(.*)");

    public static FixedMultimap parse(String sdp) throws ParseFailure {
        LinkedHashMap<String, List<String>> fields = new LinkedHashMap<>();
        for (String line : sdp.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            Matcher matcher = LINE.matcher(line);
            if (!matcher.matches() || fields.isEmpty() && !line.equals("v=0")) {
                throw ParseFailure.malformed("Invalid session description line: " + line, null);
            }
            fields.computeIfAbsent(matcher.group(1), k -> new ArrayList<>()).add(matcher.group(2));
        }
        // An empty string, or text made only of blank lines, reaches this point with no fields.
        if (fields.isEmpty()) {
            throw ParseFailure.malformed("Empty session description.", null);
        }
        return new FixedMultimap(fields);
    }
}
