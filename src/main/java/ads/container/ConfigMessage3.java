/*
 * Message type carrying one integer code, backed by a shared default instance that the static
 * block creates and registers with LiteBase. dynamicMethod answers the base class's requests by
 * operation ordinal: it returns new instances and builders, the shared default, or a single lazily
 * created parser.
 */
package ads.container;

public final class ConfigMessage3 extends LiteBase {
    private static final ConfigMessage3 defaultInstance;
    private static volatile MessageParser parser;
    private int code_;

    public static ConfigMessage3 getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static ConfigMessage3 getEmptyInstance() {
        return defaultInstance;
    }

    /**
     * Writes the field in place. Called on the default instance, it would change the value every
     * getDefaultInstance caller reads.
     */
    public static void setCode(ConfigMessage3 message, int code) {
        message.code_ = code;
    }

    public static ConfigMessage3Builder newBuilder() {
        return (ConfigMessage3Builder) defaultInstance.createBuilder();
    }

    @Override
    public final Object dynamicMethod(MessageOp operation, LiteBase other) {
        switch (operation.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageSchemaInfo(defaultInstance, "", new Object[]{""});
            case 3:
                return new ConfigMessage3();
            case 4:
                return new ConfigMessage3Builder();
            case 5:
                return defaultInstance;
            case 6:
                // The volatile field lets the unlocked read see a fully built parser. The second
                // check under the class lock stops two threads that both saw null from each
                // creating one.
                MessageParser parser2 = parser;
                if (parser2 == null) {
                    synchronized (ConfigMessage3.class) {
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

    public final int getCode() {
        return this.code_;
    }

    static {
        // The default instance exists as soon as the class loads, so newBuilder and dynamicMethod
        // ordinal 2 and 5 can rely on it.
        ConfigMessage3 instance = new ConfigMessage3();
        defaultInstance = instance;
        LiteBase.registerDefaultInstance(ConfigMessage3.class, instance);
    }

}
