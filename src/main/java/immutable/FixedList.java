package immutable;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;

// A list that cannot be changed after it is built.
public abstract class FixedList<E> extends AbstractList<E> {
    /**
     * toArray gives a new array, so later changes to the collection do not reach the list.
     */
    public static <E> ArrayBackedList<E> copyOf(Collection<? extends E> items) {
        return new ArrayBackedList<>(items.toArray());
    }

    public static <E> ArrayBackedList<E> empty() {
        return new ArrayBackedList<>(new Object[0]);
    }

    public Iterator<E> iterate() {
        return iterator();
    }
}
