/*
 * Static argument checks that throw on bad input.
 */
package support;

public final class ArgumentChecks {
    /**
     * Checks only the first count entries, and a count above the array's length throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void requireNonNullElements(int count, Object[] array) {
        for (int i = 0; i < count; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }

    public static boolean areEqual(Object a, Object b) {
        // null is equal only to null.
        return a == b || (a != null && a.equals(b));
    }

    public static void checkRange(int start, int end, int size) {
        // Empty ranges pass: start 3, end 3, size 5 is fine, while end 6 throws.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start + ".." + end + " of " + size);
        }
    }

    /** A position: it may equal the size. */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(index + " of " + size);
        }
    }
}
