/*
 * Presents a list multimap's key-to-list map as an ordinary Map whose values are keyed list views
 * over the stored lists, using the random-access variant when the stored list implements
 * RandomAccess. Reads, size, equality, hash and text go straight to the backing map, while clear
 * and remove also keep the owner's state in step. Entry-set and values views are created on first
 * use and cached on this object; the key set is cached on the owner instead.
 */
package ads.container;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.RandomAccess;
import java.util.Set;
import java.util.SortedMap;

public class MultimapView extends AbstractMap<Object, Object>
{
    public transient EntrySetView entrySetView;
    public transient ValuesView valuesView;
    public final ListMultimapBase owner;
    public final transient Map backingMap;

    public MultimapView(final ListMultimapBase owner, final Map backingMap) {
        super();
        this.owner = owner;
        this.backingMap = backingMap;
    }

    public final Set createEntrySet() {
        EntrySetView entrySetView;
        if ((entrySetView = this.entrySetView) == null) {
            entrySetView = new EntrySetView(this);
            this.entrySetView = entrySetView;
        }
        return entrySetView;
    }

    public final Collection createValues() {
        ValuesView valuesView;
        if ((valuesView = this.valuesView) == null) {
            valuesView = new ValuesView(this);
            this.valuesView = valuesView;
        }
        return valuesView;
    }

    public final MapEntry wrapEntry(final Map.Entry entry) {
        final Object key = entry.getKey();
        final Collection value = (Collection)entry.getValue();
        final ListMultimapBase owner = this.owner;
        owner.getClass();
        final List list = (List)value;
        final KeyedListView view = list instanceof RandomAccess ? new RandomAccessKeyedListView(owner, key, list, null) : new KeyedListView(owner, key, list, null);
        return new MapEntry(key, view);
    }

    @Override
    public final void clear() {
        final ListMultimapBase owner = this.owner;
        // When this view wraps the owner's own map, one clearAll empties everything; any other
        // backing map is emptied entry by entry through the view's iterator.
        if (this.backingMap == owner.map) {
            owner.clearAll();
        }
        else {
            final MapEntryIterator iterator = new MapEntryIterator(this);
            while (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    @Override
    public final boolean containsKey(final Object o) {
        final Map backingMap = this.backingMap;
        // Null-checks the backing map outside the try, so that NullPointerException is not
        // swallowed.
        backingMap.getClass();
        boolean found = false;
        try {
            // Keys the backing map rejects with ClassCastException or NullPointerException, such
            // as null in a map that forbids it, count as absent.
            found = backingMap.containsKey(o);
        }
        catch (final ClassCastException | NullPointerException e) {
        }
        return found;
    }

    @Override
    public final Set entrySet() {
        return this.createEntrySet();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || this.backingMap.equals(o);
    }

    @Override
    public final Object get(final Object o) {
        final Map backingMap = this.backingMap;
        backingMap.getClass();
        Object value = null;
        try {
            value = backingMap.get(o);
        }
        catch (final ClassCastException | NullPointerException e) {
        }
        final Collection collection = (Collection)value;
        if (collection == null) {
            return null;
        }
        final ListMultimapBase owner = this.owner;
        owner.getClass();
        final List list = (List)collection;
        // A new view is built around the stored list on every call; a missing key, or one the map
        // rejects, gives null.
        return list instanceof RandomAccess ? new RandomAccessKeyedListView(owner, o, list, null) : new KeyedListView(owner, o, list, null);
    }

    @Override
    public final int hashCode() {
        return this.backingMap.hashCode();
    }

    @Override
    public Set keySet() {
        final MultimapBase owner = this.owner;
        KeySetView keySet;
        // Built from the owner's map, not this view's backing map, and stored on the owner so
        // later calls reuse it.
        if ((keySet = owner.keySetView) == null) {
            final ListMultimapBase multimap = (SupplierListMultimap)owner;
            final Map map = multimap.map;
            // NavigableMap is tested before SortedMap because every NavigableMap is also a
            // SortedMap and would otherwise never reach the navigable view.
            if (map instanceof NavigableMap) {
                keySet = new NavigableKeySet(multimap, (NavigableMap)map);
            }
            else if (map instanceof SortedMap) {
                keySet = new SortedKeySet(multimap, (SortedMap)map);
            }
            else {
                keySet = new KeySetView(multimap, map);
            }
            owner.keySetView = keySet;
        }
        return (Set)keySet;
    }

    @Override
    public final Object remove(final Object o) {
        final Collection collection = (Collection)this.backingMap.remove(o);
        if (collection == null) {
            return null;
        }
        // Returns a copy made by the owner's collection factory, lowers the owner's total size by
        // the removed count, then empties the old list; e.g. removing a key holding 3 values from
        // a multimap of total 10 leaves totalSize 7.
        final Object created = ((SupplierListMultimap)this.owner).collectionFactory.create();
        ((Collection)created).addAll(collection);
        this.owner.totalSize -= collection.size();
        collection.clear();
        return created;
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }

    @Override
    public final String toString() {
        return this.backingMap.toString();
    }

    @Override
    public final Collection values() {
        return this.createValues();
    }
}
