/*
 * Set view of a multimap's keys backed by its map; size counts keys, not values.
 */
package ads.container;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/** The keys of a multimap; removing a key removes its values. */
public class KeySetView extends AbstractSet {
    public final MultimapBase multimap;
    public final Map map;

    public KeySetView(MultimapBase multimap, Map map) {
        this.multimap = multimap;
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        // Removals through this iterator, including AbstractSet's own remove paths, go through
        // KeyIterator, which keeps totalSize in step.
        return new KeyIterator(this.multimap, this.map.entrySet().iterator());
    }

    @Override
    public int size() {
        return this.map.size();
    }

    @Override
    public boolean contains(Object key) {
        return this.map.containsKey(key);
    }
}
