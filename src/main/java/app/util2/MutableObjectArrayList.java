/*
 * Array-backed list of objects that tracks size apart from the backing array's length, so spare
 * capacity holds unused cells. Every mutating method calls checkMutable first, and each change,
 * including set, increments modCount. EMPTY wraps a zero-length array and is built with the
 * mutable flag false.
 */
package app.util2;

import java.util.Arrays;
import java.util.RandomAccess;

public final class MutableObjectArrayList extends BaseMutableList implements RandomAccess {
    public static final MutableObjectArrayList EMPTY = new MutableObjectArrayList(new Object[0], 0, false);

    public Object[] elements;
    public int size;

    public MutableObjectArrayList(Object[] elements, int size, boolean mutable) {
        super(mutable);
        this.elements = elements;
        this.size = size;
    }

    public final void add(int index, Object element) {
        checkMutable();
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + this.size);
        }
        // With spare room, the tail shifts right in place; when the array is full, the elements
        // are copied around the gap at index into a larger array.
        if (this.size < this.elements.length) {
            System.arraycopy(this.elements, index, this.elements, index + 1, this.size - index);
        } else {
            Object[] objArr = new Object[arith.StringBuilders.growCapacity(this.size, 3, 2, 1)];
            System.arraycopy(this.elements, 0, objArr, 0, index);
            System.arraycopy(this.elements, index, objArr, index + 1, this.size - index);
            this.elements = objArr;
        }
        this.elements[index] = element;
        this.size++;
        this.modCount++;
    }

    public final boolean add(Object element) {
        checkMutable();
        // When full, the array grows by half plus one: 10 slots become 16, and a zero-length array
        // becomes 1.
        if (this.size == this.elements.length) {
            this.elements = Arrays.copyOf(this.elements, ((this.size * 3) / 2) + 1);
        }
        this.elements[this.size] = element;
        this.size++;
        this.modCount++;
        return true;
    }

    public final int size() {
        return this.size;
    }

    @Override
    public final ResizableList copyWithCapacity(int minCapacity) {
        // The new capacity may not fall below size; extra cells in the copy are null, and the copy
        // is always mutable.
        if (minCapacity < this.size) {
            throw new IllegalArgumentException();
        }
        return new MutableObjectArrayList(Arrays.copyOf(this.elements, minCapacity), this.size, true);
    }

    public final void checkIndex(int index) {
        // Bounds are checked against size, not array length, so spare capacity beyond size is
        // never readable.
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + this.size);
        }
    }

    public final Object get(int index) {
        checkIndex(index);
        return this.elements[index];
    }

    public final Object remove(int index) {
        checkMutable();
        checkIndex(index);
        Object obj = this.elements[index];
        // Removing the last element needs no shift; otherwise the size - index - 1 elements after
        // it move one place left.
        if (index < this.size - 1) {
            System.arraycopy(this.elements, index + 1, this.elements, index, (this.size - index) - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    public final Object set(int index, Object element) {
        checkMutable();
        checkIndex(index);
        Object obj = this.elements[index];
        this.elements[index] = element;
        this.modCount++;
        return obj;
    }
}
