/*
 * Iterates a view's backing map, handing out each entry as the view wraps it; remove() deletes the
 * whole current key.
 */
package ads.container;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** Walks a multimap view's entries, each with its key's list view. */
public final class MapEntryIterator implements Iterator {
    public final MultimapView view;
    public final Iterator entries;
    public Collection current;

    public MapEntryIterator(MultimapView view) {
        this.view = view;
        this.entries = view.backingMap.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return this.entries.hasNext();
    }

    @Override
    public Object next() {
        Map.Entry entry = (Map.Entry) this.entries.next();
        // The value collection is kept so that remove() can count it and clear it.
        this.current = (Collection) entry.getValue();
        return this.view.wrapEntry(entry);
    }

    @Override
    public void remove() {
        if (this.current == null) {
            throw new IllegalStateException();
        }
        this.entries.remove();
        // The size is subtracted before clearing: 4 values when totalSize is 9 leave totalSize at
        // 5.
        this.view.owner.totalSize -= this.current.size();
        this.current.clear();
        // Reset, so a repeated remove() without a next() in between throws.
        this.current = null;
    }
}
