/*
 * A Set over a MultimapView whose iterator is a MapEntryIterator and whose size is the size of the
 * view's backing map.
 */
package ads.container;

import java.util.AbstractSet;
import java.util.Iterator;

public final class EntrySetView extends AbstractSet {
    public final MultimapView view;

    public EntrySetView(MultimapView view) {
        this.view = view;
    }

    @Override
    public Iterator iterator() {
        return new MapEntryIterator(this.view);
    }

    @Override
    public int size() {
        return this.view.backingMap.size();
    }
}
