package immutable;

import java.util.ArrayList;

// Collects items, then builds a fixed list of them.
public final class FixedListBuilder<E> {
    private final ArrayList<E> items = new ArrayList<>();

    public void add(E item) {
        items.add(item);
    }

    /**
     * Builds a copy, so items added after build leave earlier lists unchanged.
     */
    public ArrayBackedList<E> build() {
        return FixedList.copyOf(items);
    }
}
