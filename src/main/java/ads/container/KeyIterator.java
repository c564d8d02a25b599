/*
 * Iterates the keys of a multimap's backing entries; remove() deletes the whole current key with
 * its values and keeps the multimap's totalSize right.
 */
package ads.container;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class KeyIterator implements Iterator {
    public final MultimapBase multimap;
    public final Iterator entries;
    public Map.Entry current;

    public KeyIterator(MultimapBase multimap, Iterator entries) {
        this.multimap = multimap;
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return this.entries.hasNext();
    }

    @Override
    public Object next() {
        this.current = (Map.Entry) this.entries.next();
        return this.current.getKey();
    }

    @Override
    public void remove() {
        if (this.current == null) {
            throw new IllegalStateException();
        }
        // Values are fetched before removal, so their count can be subtracted: a key with 3 values
        // when totalSize is 10 leaves totalSize at 7.
        Collection values = (Collection) this.current.getValue();
        this.entries.remove();
        this.multimap.totalSize -= values.size();
        values.clear();
        // Reset, so a second remove() without a next() in between throws.
        this.current = null;
    }
}
