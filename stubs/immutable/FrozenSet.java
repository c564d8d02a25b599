package immutable;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Spliterator;

/** Stand-in for Guava's ImmutableSet (outside code, renamed): a set that keeps insertion order. */
public class FrozenSet extends AbstractSet {
    public static final int CHARACTERISTICS = Spliterator.IMMUTABLE | Spliterator.NONNULL | Spliterator.DISTINCT;

    private final Object[] elements;

    private FrozenSet(Object[] elements) {
        this.elements = elements;
    }

    /** The distinct elements among the first n of array; a null element throws. */
    public static FrozenSet construct(int n, Object[] array) {
        LinkedHashSet<Object> distinct = new LinkedHashSet<>();
        for (int i = 0; i < n; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
            distinct.add(array[i]);
        }
        return new FrozenSet(distinct.toArray());
    }

    /** A power-of-two hash table size that keeps the load of n entries at 0.7 or below. */
    public static int chooseTableSize(int n) {
        // Guava rejects a set too large for its maximum table size with an exception; this stub
        // has no such limit.
        int size = Integer.highestOneBit(Math.max(n, 2) - 1) << 1;
        while (size * 0.7 < n) {
            size <<= 1;
        }
        return size;
    }

    public boolean isPartialView() {
        return false;
    }

    @Override
    public Iterator iterator() {
        return Arrays.asList(this.elements).iterator();
    }

    @Override
    public int size() {
        return this.elements.length;
    }
}
