/*
 * List view of one key's values in a ListMultimapBase: reads and set() go straight to the list,
 * while add and remove also change the owner's totalSize and keep the key in the owner's map
 * exactly while the list holds values.
 */
package ads.container;

import java.util.AbstractList;
import java.util.List;

/** The values of one key, written through to the multimap. */
public class KeyedListView extends AbstractList {
    public final ListMultimapBase owner;
    public final Object key;
    public final List list;
    public final KeyedListView ancestor;

    public KeyedListView(ListMultimapBase owner, Object key, List list, KeyedListView ancestor) {
        this.owner = owner;
        this.key = key;
        this.list = list;
        this.ancestor = ancestor;
    }

    @Override
    public Object get(int index) {
        return this.list.get(index);
    }

    @Override
    public int size() {
        return this.list.size();
    }

    @Override
    public Object set(int index, Object value) {
        // Replacing a value leaves totalSize and the map unchanged.
        return this.list.set(index, value);
    }

    @Override
    public void add(int index, Object value) {
        // Checked before adding: the first value x for a key makes the list [x], adds 1 to
        // totalSize and puts the key with this list into the map.
        boolean wasEmpty = this.list.isEmpty();
        this.list.add(index, value);
        this.owner.totalSize++;
        if (wasEmpty) {
            this.owner.map.put(this.key, this.list);
        }
    }

    @Override
    public Object remove(int index) {
        Object old = this.list.remove(index);
        this.owner.totalSize--;
        // Removing the last value also drops the key, so the map never keeps an empty list.
        if (this.list.isEmpty()) {
            this.owner.map.remove(this.key);
        }
        return old;
    }
}
