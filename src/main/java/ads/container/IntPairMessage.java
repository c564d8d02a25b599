/*
 * Message holding two int values, both zero until set, built on the LiteBase generic message
 * machinery. A shared default instance is registered when the class loads and serves as the
 * prototype for builders and parsing. dynamicMethod answers the base class's requests for fresh
 * instances, builders and one lazily created parser.
 */
package ads.container;

public final class IntPairMessage extends LiteBase {
    /**
     * Initialized before the static block runs, so the registration call receives a non-null
     * instance.
     */
    private static final IntPairMessage DEFAULT_INSTANCE = new IntPairMessage();
    /**
     * Volatile so a parser published in case 6 is fully visible to threads that read it without
     * taking the lock.
     */
    private static volatile MessageParser PARSER = null;
    private int firstValue_ = 0;
    private int secondValue_ = 0;

    public static IntPairMessageBuilder newBuilder() {
        // Builders come from the default instance, so both values start at zero.
        return (IntPairMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static IntPairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IntPairMessage parseFrom(MessageInput input, ExtensionLookup registry) {
        // The default instance acts as the prototype that parsed data is read into.
        return (IntPairMessage) parseMessage(DEFAULT_INSTANCE, input, registry);
    }

    public static void setFirstValue(IntPairMessage intPairMessage, int value) {
        // Writes straight into the passed message, so the caller must own that instance.
        intPairMessage.firstValue_ = value;
    }

    static {
        registerDefaultInstance(IntPairMessage.class, DEFAULT_INSTANCE);
    }

    // Handles the generic message operations, selected by the operation's ordinal.
    @Override
    public final Object dynamicMethod(MessageOp method, LiteBase liteBase) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new IntPairMessage();
            case 4:
                return new IntPairMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the unlocked read skips synchronization once a parser
                // exists, and the re-read under the class lock keeps two threads from each
                // creating one.
                MessageParser responseParser = PARSER;
                MessageParser serializerLite = responseParser;
                if (responseParser == null) {
                    synchronized (IntPairMessage.class) {
                        serializerLite = PARSER;
                        if (serializerLite == null) {
                            serializerLite = new DefaultMessageParser();
                            PARSER = serializerLite;
                        }
                    }
                }
                return serializerLite;
            default:
                // Any ordinal not listed here is rejected.
                throw new UnsupportedOperationException();
        }
    }

    public final int getFirstValue() {
        return firstValue_;
    }

    public final int getSecondValue() {
        return secondValue_;
    }
}
