package arith;

/** Stand-in for an arithmetic helper of protobuf-lite (outside code, renamed). */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** The grown capacity: size * numerator / denominator + extra. */
    public static int growCapacity(int size, int numerator, int denominator, int extra) {
        return size * numerator / denominator + extra;
    }
}
