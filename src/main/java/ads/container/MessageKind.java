/*
 * Maps numbers to kinds: 0 gives UNSPECIFIED and any other number gives null, never UNRECOGNIZED.
 */
package ads.container;

public enum MessageKind {
    UNSPECIFIED,
    UNRECOGNIZED;

    public int getNumber() {
        return ordinal();
    }

    public static MessageKind forNumber(int n) {
        return n == 0 ? UNSPECIFIED : null;
    }
}
