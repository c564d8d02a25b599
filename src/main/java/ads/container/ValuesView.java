/*
 * Walks the view's entries with a MapEntryIterator and yields each entry's value; remove is passed
 * on to that same iterator, so removal follows its rules, including any need for a prior next.
 */
package ads.container;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

/** The value lists of a multimap view. */
public final class ValuesView extends AbstractCollection {
    public final MultimapView view;

    public ValuesView(MultimapView view) {
        this.view = view;
    }

    @Override
    public Iterator iterator() {
        MapEntryIterator entries = new MapEntryIterator(this.view);
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                return ((Map.Entry) entries.next()).getValue();
            }

            @Override
            public void remove() {
                entries.remove();
            }
        };
    }

    @Override
    public int size() {
        // The size is read from the backing map on every call, so it follows changes to that map
        // without any counting here.
        return this.view.backingMap.size();
    }
}
