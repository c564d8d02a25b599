/*
 * Sorted key view of a multimap: every SortedSet query is answered by the backing SortedMap, and
 * headSet, subSet and tailSet wrap that map's own range views, so they stay tied to the same
 * multimap.
 */
package ads.container;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

/** The keys of a multimap over a sorted map. */
public class SortedKeySet extends KeySetView implements SortedSet {
    public SortedKeySet(MultimapBase multimap, SortedMap map) {
        super(multimap, map);
    }

    public SortedMap sortedMap() {
        // The constructor hands a SortedMap to KeySetView, so this cast holds.
        return (SortedMap) this.map;
    }

    @Override
    public Comparator comparator() {
        return sortedMap().comparator();
    }

    @Override
    public Object first() {
        // firstKey and lastKey throw NoSuchElementException when the map is empty, as SortedSet
        // requires.
        return sortedMap().firstKey();
    }

    @Override
    public Object last() {
        return sortedMap().lastKey();
    }

    @Override
    public SortedSet headSet(Object to) {
        return new SortedKeySet(this.multimap, sortedMap().headMap(to));
    }

    @Override
    public SortedSet subSet(Object from, Object to) {
        return new SortedKeySet(this.multimap, sortedMap().subMap(from, to));
    }

    @Override
    public SortedSet tailSet(Object from) {
        return new SortedKeySet(this.multimap, sortedMap().tailMap(from));
    }
}
