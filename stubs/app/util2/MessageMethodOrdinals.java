package app.util2;

/** Stand-in for protobuf-lite's operation ordinal table (outside code, renamed): operation n is case n. */
public final class MessageMethodOrdinals {
    public static final int[] map = {1, 2, 3, 4, 5, 6, 7};

    private MessageMethodOrdinals() {
    }
}
