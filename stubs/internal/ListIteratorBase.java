// Stand-in for Play Billing's shaded immutable-list iterator base (an iterator over nothing here).
package internal;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Guava leaves the traversal methods abstract; this stub answers as an always-empty iterator.
 */
public abstract class ListIteratorBase implements ListIterator {
    public boolean hasNext() {
        return false;
    }

    public boolean hasPrevious() {
        return false;
    }

    public Object next() {
        throw new NoSuchElementException();
    }

    public Object previous() {
        throw new NoSuchElementException();
    }

    public int nextIndex() {
        return 0;
    }

    public int previousIndex() {
        return -1;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    public void set(Object o) {
        throw new UnsupportedOperationException();
    }

    public void add(Object o) {
        throw new UnsupportedOperationException();
    }
}
