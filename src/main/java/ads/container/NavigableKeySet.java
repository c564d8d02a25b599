/*
 * Navigable key-set view over a multimap's NavigableMap. Navigation queries go to the map's key
 * methods. Head, sub, tail and descending sets each return a new view over the matching map view,
 * tied to the same multimap. pollFirst and pollLast remove a key through an iterator rather than
 * through the map.
 */
package ads.container;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class NavigableKeySet extends SortedKeySet implements NavigableSet {
    /**
     * Passed to every derived view so that all of them refer to the same multimap.
     */
    public final MultimapBase multimap;

    @Override
    public final SortedMap sortedMap() {
        return (NavigableMap) this.map;
    }

    /**
     * Single-bound forms use the SortedSet defaults: head excludes the bound, tail includes it,
     * and sub includes the low bound but excludes the high one.
     */
    public final SortedSet headSet(Object obj) {
        return headSet(obj, false);
    }

    public final SortedSet subSet(Object obj, Object obj2) {
        return subSet(obj, true, obj2, false);
    }

    public final SortedSet tailSet(Object obj) {
        return tailSet(obj, true);
    }

    public final NavigableSet headSet(Object obj, boolean z) {
        return new NavigableKeySet(this.multimap, ((NavigableMap) this.map).headMap(obj, z));
    }

    public final NavigableSet subSet(Object obj, boolean z, Object obj2, boolean z2) {
        return new NavigableKeySet(this.multimap, ((NavigableMap) this.map).subMap(obj, z, obj2, z2));
    }

    public final NavigableSet tailSet(Object obj, boolean z) {
        return new NavigableKeySet(this.multimap, ((NavigableMap) this.map).tailMap(obj, z));
    }

    public NavigableKeySet(MultimapBase multimapBase, NavigableMap navigableMap) {
        super(multimapBase, navigableMap);
        this.multimap = multimapBase;
    }

    public final Object ceiling(Object obj) {
        return ((NavigableMap) this.map).ceilingKey(obj);
    }

    public final Iterator descendingIterator() {
        // Walks a descending view of the map instead of reversing a copy, so removal through this
        // iterator affects the same backing map.
        return ((KeySetView) descendingSet()).iterator();
    }

    public final NavigableSet descendingSet() {
        return new NavigableKeySet(this.multimap, ((NavigableMap) this.map).descendingMap());
    }

    public final Object floor(Object obj) {
        return ((NavigableMap) this.map).floorKey(obj);
    }

    public final Object higher(Object obj) {
        return ((NavigableMap) this.map).higherKey(obj);
    }

    public final Object lower(Object obj) {
        return ((NavigableMap) this.map).lowerKey(obj);
    }

    public final Object pollFirst() {
        // An empty set returns null instead of throwing, and the key found is removed before it is
        // returned.
        KeyIterator keyIterator = (KeyIterator) iterator();
        if (!keyIterator.hasNext()) {
            return null;
        }
        Object next = keyIterator.next();
        keyIterator.remove();
        return next;
    }

    public final Object pollLast() {
        Iterator descendingIterator = descendingIterator();
        if (!descendingIterator.hasNext()) {
            return null;
        }
        Object next = descendingIterator.next();
        descendingIterator.remove();
        return next;
    }
}
