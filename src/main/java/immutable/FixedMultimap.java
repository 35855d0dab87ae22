package immutable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Keys in the order they were first added, each with a fixed list of values.
public final class FixedMultimap {
    private final LinkedHashMap<String, FixedList<String>> map = new LinkedHashMap<>();

    public FixedMultimap(Map<String, List<String>> source) {
        for (Map.Entry<String, List<String>> entry : source.entrySet()) {
            // Each value list is copied, so later changes to the source do not show here.
            map.put(entry.getKey(), FixedList.copyOf(entry.getValue()));
        }
    }

    public FixedList<String> keys() {
        return FixedList.copyOf(map.keySet());
    }

    public FixedList<String> valuesOf(String key) {
        FixedList<String> values = map.get(key);
        // A missing key gives an empty list, never null.
        return values == null ? FixedList.empty() : values;
    }
}
