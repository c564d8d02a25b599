package enums;

/**
 * Stand-in for a generated protobuf-lite enum's number lookup (outside code, renamed). The enum's
 * constants are not known here: each non-negative wire number counts as a known constant (given
 * 1-based), a negative one as unknown (0).
 */
public final class MethodUtils {
    private MethodUtils() {
    }

    public static int fromNumber(int number) {
        return number >= 0 ? number + 1 : 0;
    }

    public static int checkedFromNumber(int number) {
        return fromNumber(number);
    }
}
