/*
 * Growable int array with a separate element count; only instances created with mutable true
 * accept addInt, and the rest throw.
 */
package ads.container;

/** A list of ints in an array. */
public final class PackedIntList extends MutableListBase implements IntValues {
    /**
     * Frozen with capacity 0 and shared by all users, so addInt on it always throws.
     */
    public static final PackedIntList EMPTY = new PackedIntList(new int[0], 0, false);

    public int[] elements;
    public int size;

    public PackedIntList(int[] elements, int size, boolean mutable) {
        this.elements = elements;
        this.size = size;
        this.mutable = mutable;
    }

    public void addInt(int value) {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
        if (this.size == this.elements.length) {
            // Grows to size*3/2+1: 0 becomes 1, 4 becomes 7, 10 becomes 16; the +1 keeps an empty
            // array from staying empty.
            this.elements = java.util.Arrays.copyOf(this.elements, this.size * 3 / 2 + 1);
        }
        this.elements[this.size++] = value;
    }
}
