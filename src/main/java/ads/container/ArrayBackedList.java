/*
 * Reads elements straight from a shared array and bounds them by size rather than by the array's
 * length.
 */
package ads.container;

/** An immutable list over the first size elements of an array. */
public final class ArrayBackedList extends ImmutableList {
    public static final ArrayBackedList EMPTY = new ArrayBackedList(0, new Object[0]);

    public final int size;
    public final Object[] array;

    /**
     * The array is stored, not copied, so its first size slots must not change after construction.
     */
    public ArrayBackedList(int size, Object[] array) {
        this.size = size;
        this.array = array;
    }

    @Override
    public Object get(int index) {
        // Array bounds alone are not enough: with size 2 and an array of 4, get(3) would read a
        // slot past size. So the span index to index+1 is checked against size first.
        support.ArgumentChecks.checkRange(index, index + 1, this.size);
        return this.array[index];
    }

    @Override
    public int size() {
        return this.size;
    }
}
