package app.util2;

/** Stand-in for Guava's array growth rule (outside code, renamed). */
public final class ArrayCapacity {
    private ArrayCapacity() {
    }

    /** At least minCapacity, and at least one and a half times the old capacity. */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
