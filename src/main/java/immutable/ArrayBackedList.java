package immutable;

// A fixed list over an array that nothing else holds.
public final class ArrayBackedList<E> extends FixedList<E> {
    private final Object[] items;

    /**
     * Stores the array itself; only package code builds one, from a fresh toArray copy.
     */
    ArrayBackedList(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
