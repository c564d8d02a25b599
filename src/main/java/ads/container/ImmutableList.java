/*
 * Base for read-only random-access lists. Every mutator throws UnsupportedOperationException, and
 * equals, hashCode, indexOf, iteration and sub-lists are built only on the subclass's size() and
 * get(i). The static factories build arrays, check their elements and wrap them in
 * ArrayBackedList, using the shared EMPTY list for length zero. copyOf returns an existing
 * read-only list as it is, unless that list is a partial view, which it copies.
 */
package ads.container;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import support.ArgumentChecks;

public abstract class ImmutableList extends ReadOnlyCollection implements List, RandomAccess {
    /**
     * Iterator over the empty list, handed out by listIterator for any empty list instead of a new
     * one.
     */
    public static final IndexedListIterator EMPTY = new IndexedListIterator(0, ArrayBackedList.EMPTY);

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    /**
     * Zero length always maps to ArrayBackedList.EMPTY, so every empty result from these factories
     * is the same instance.
     */
    public static ArrayBackedList createFromArray(int i, Object[] objArr) {
        return i == 0 ? ArrayBackedList.EMPTY : new ArrayBackedList(i, objArr);
    }

    public static ImmutableList copyOf(Collection collection) {
        if (collection instanceof ReadOnlyCollection) {
            ImmutableList list = ((ReadOnlyCollection) collection).asList();
            // A partial view is copied into its own array; a full read-only list is returned
            // without copying.
            if (list.isPartialView()) {
                Object[] array = list.toArray();
                return createFromArray(array.length, array);
            }
            return list;
        }
        Object[] array = collection.toArray();
        int length = array.length;
        ArgumentChecks.requireNonNullElements(length, array);
        return createFromArray(length, array);
    }

    public static ArrayBackedList copyOfArray(Object[] objArr) {
        if (objArr.length == 0) {
            return ArrayBackedList.EMPTY;
        }
        // Clones first so that later writes to the caller's array cannot change the list.
        Object[] copy = (Object[]) objArr.clone();
        int length = copy.length;
        ArgumentChecks.requireNonNullElements(length, copy);
        return createFromArray(length, copy);
    }

    public static ArrayBackedList ofOne(Object obj) {
        Object[] objArr = {obj};
        ArgumentChecks.requireNonNullElements(1, objArr);
        return createFromArray(1, objArr);
    }

    public static ArrayBackedList ofTwo(Object obj, Object obj2) {
        Object[] objArr = {obj, obj2};
        ArgumentChecks.requireNonNullElements(2, objArr);
        return createFromArray(2, objArr);
    }

    public static ArrayBackedList ofThree(Object obj, Object obj2, Object obj3) {
        Object[] objArr = {obj, obj2, obj3};
        ArgumentChecks.requireNonNullElements(3, objArr);
        return createFromArray(3, objArr);
    }

    public static ArrayBackedList ofLongs(Long l, Long l2, Long l3, Long l4, Long l5) {
        Object[] objArr = {l, l2, l3, l4, l5};
        ArgumentChecks.requireNonNullElements(5, objArr);
        return createFromArray(5, objArr);
    }

    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int copyIntoArray(int i, Object[] objArr) {
        int size = size();
        for (int i2 = 0; i2 < size; i2++) {
            objArr[i + i2] = get(i2);
        }
        return i + size;
    }

    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof List)) {
                return false;
            }
            List list = (List) obj;
            int size = size();
            if (size != list.size()) {
                return false;
            }
            // RandomAccess lists are compared index by index; other lists by stepping both
            // iterators together.
            if (list instanceof RandomAccess) {
                for (int i = 0; i < size; i++) {
                    if (!ArgumentChecks.areEqual(get(i), list.get(i))) {
                        return false;
                    }
                }
            } else {
                ReadOnlyListIterator listIterator = listIterator(0);
                Iterator it = list.iterator();
                // Ends true only when both iterators run out at the same time. An extra element on
                // either side, or an unequal pair, gives false.
                do {
                    if (!listIterator.hasNext()) {
                        return !it.hasNext();
                    }
                    if (!it.hasNext()) {
                        return false;
                    }
                } while (ArgumentChecks.areEqual(listIterator.next(), it.next()));
                return false;
            }
        }
        return true;
    }

    @Override
    public final ImmutableList asList() {
        return this;
    }

    @Override
    public final ReadOnlyIterator readOnlyIterator() {
        return listIterator(0);
    }

    public final int hashCode() {
        // Same formula as List.hashCode, so an equal list of another type hashes alike. Example:
        // [a, b] gives (31 + a.hashCode()) * 31 + b.hashCode().
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    public final int indexOf(Object obj) {
        // Null returns -1 without scanning; matching uses obj.equals on each element in turn.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    public ImmutableList subList(int i, int i2) {
        // The range is [i, i2). The full range returns this and an empty range returns EMPTY.
        // Otherwise the result is a SubListView over this list. Example: size 5 with subList(1, 3)
        // gives a view at offset 1 with length 2.
        ArgumentChecks.checkRange(i, i2, size());
        int i3 = i2 - i;
        if (i3 == size()) {
            return this;
        }
        return i3 == 0 ? ArrayBackedList.EMPTY : new SubListView(this, i, i3);
    }

    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    public final IndexedListIterator listIterator(int i) {
        ArgumentChecks.checkIndex(i, size());
        // Once the index check passes, an empty list returns the shared EMPTY iterator whatever
        // the index.
        if (isEmpty()) {
            return EMPTY;
        }
        return new IndexedListIterator(i, this);
    }
}
