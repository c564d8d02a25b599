/*
 * Message type holding a kind stored as a number and an integer status code, with a default
 * instance created at class load and registered with LiteBase. dynamicMethod serves the base class
 * by operation ordinal. It returns new instances or builders, the shared default, or one parser
 * that is created lazily under double-checked locking.
 */
package ads.container;

public final class TypedMessage extends LiteBase {
    private static final TypedMessage defaultInstance;
    private static volatile MessageParser parser;
    private int typeValue;
    private int statusCode_;

    public static TypedMessageBuilder newBuilder() {
        return (TypedMessageBuilder) defaultInstance.createBuilder();
    }

    public static TypedMessage getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static TypedMessage getEmptyInstance() {
        return defaultInstance;
    }

    /**
     * Only the number is stored, so getType rebuilds the enum on each call.
     */
    public static void setType(TypedMessage message, MessageKind type) {
        message.typeValue = type.getNumber();
    }

    /**
     * Mutates in place. Used on the default instance, it would change what every
     * getDefaultInstance caller reads.
     */
    public static void setStatusCode(TypedMessage message, int statusCode) {
        message.statusCode_ = statusCode;
    }

    @Override
    public final Object dynamicMethod(MessageOp operation, LiteBase other) {
        switch (operation.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageSchemaInfo(defaultInstance, "", new Object[]{"", ""});
            case 3:
                return new TypedMessage();
            case 4:
                return new TypedMessageBuilder();
            case 5:
                return defaultInstance;
            case 6:
                // A volatile read plus a recheck under the class lock means at most one parser is
                // assigned, even when several threads first call at once.
                MessageParser parser2 = parser;
                if (parser2 == null) {
                    synchronized (TypedMessage.class) {
                        parser2 = parser;
                        if (parser2 == null) {
                            parser2 = new DefaultMessageParser();
                            parser = parser2;
                        }
                    }
                }
                return parser2;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getStatusCode() {
        return this.statusCode_;
    }

    public final MessageKind getType() {
        // Any number forNumber does not recognise maps to UNRECOGNIZED, so callers never receive
        // null.
        MessageKind typeV = MessageKind.forNumber(this.typeValue);
        return typeV == null ? MessageKind.UNRECOGNIZED : typeV;
    }

    static {
        // The default instance is ready once the class loads, before newBuilder or dynamicMethod
        // needs it.
        TypedMessage instance = new TypedMessage();
        defaultInstance = instance;
        LiteBase.registerDefaultInstance(TypedMessage.class, instance);
    }

}
