/*
 * Read-only iterator over an ImmutableList whose cursor, position, sits between elements: next()
 * reads at the cursor and then advances, while previous() steps back and then reads.
 */
package ads.container;

import java.util.NoSuchElementException;

/** Walks a list by index. */
public final class IndexedListIterator extends ReadOnlyListIterator {
    /**
     * Over [a, b] from 0, next gives a (position 1), next gives b (position 2), hasNext is then
     * false, and previous gives b again (position 1).
     */
    public int position;
    public final ImmutableList list;

    public IndexedListIterator(int position, ImmutableList list) {
        this.position = position;
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return this.position < size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.list.get(this.position++);
    }

    @Override
    public boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return this.list.get(--this.position);
    }

    @Override
    public int nextIndex() {
        return this.position;
    }

    @Override
    public int previousIndex() {
        return this.position - 1;
    }

    private int size() {
        // A null list counts as empty, so hasNext is false.
        return this.list == null ? 0 : this.list.size();
    }
}
