package text;

import java.util.List;

// Joins items into one string with a separator between them.
public final class LineJoiner {
    private final String separator;

    public LineJoiner(String separator) {
        this.separator = separator;
    }

    public String join(List<?> items) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            // No separator before the first or after the last item; an empty list gives "".
            text.append(i == 0 ? "" : separator).append(items.get(i));
        }
        return text.toString();
    }
}
