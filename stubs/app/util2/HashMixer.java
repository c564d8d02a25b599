package app.util2;

/** Stand-in for Guava's hash smearing (outside code, renamed): spreads the bits of a hash code. */
public final class HashMixer {
    private HashMixer() {
    }

    public static int smear(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }
}
