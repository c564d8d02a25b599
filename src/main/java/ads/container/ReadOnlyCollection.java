/*
 * Collection whose add, remove and clear always throw; subclasses supply a read-only iterator and
 * size, and iteration, array copying and asList all build on them.
 */
package ads.container;

import java.util.AbstractCollection;
import java.util.Iterator;

/** A collection that can't be changed. */
public abstract class ReadOnlyCollection extends AbstractCollection {
    public abstract ReadOnlyIterator readOnlyIterator();

    @Override
    public Iterator iterator() {
        return readOnlyIterator();
    }

    public ImmutableList asList() {
        // Passes the result of toArray to ImmutableList.copyOfArray, so the list reflects the
        // elements present at this call.
        return ImmutableList.copyOfArray(toArray());
    }

    public boolean isPartialView() {
        // Returns false unless a subclass overrides it.
        return false;
    }

    /**
     * Writes the elements from offset onward and returns the next free index; for example, offset
     * 2 with three elements fills 2 to 4 and returns 5, so the array needs room for them.
     */
    public int copyIntoArray(int offset, Object[] array) {
        for (Object o : this) {
            array[offset++] = o;
        }
        return offset;
    }

    @Override
    public final boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
