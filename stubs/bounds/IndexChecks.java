package bounds;

/** Stand-in for Guava's index preconditions (outside code, renamed). */
public final class IndexChecks {
    private IndexChecks() {
    }

    /**
     * A negative size throws IndexOutOfBoundsException in this stub, while Guava throws
     * IllegalArgumentException.
     */
    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index " + index + " out of 0.." + size);
        }
        return index;
    }
}
