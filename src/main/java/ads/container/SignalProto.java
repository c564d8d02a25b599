/*
 * Lite message holding three long values. The default instance is registered with LiteBase when
 * the class loads, and dynamicMethod gives LiteBase a new empty SignalProto, a new ProtoBuilder or
 * that default, returning null for any other operation.
 */
package ads.container;

/** A signal read through reflection: three values. */
public final class SignalProto extends LiteBase {
    private static final SignalProto DEFAULT_INSTANCE = new SignalProto();
    private long firstValue_;
    private long secondValue_;
    private long thirdValue_;

    public static SignalProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The static setters write fields directly on the given message, so calling them on the
     * default instance changes what every getDefaultInstance caller sees.
     */
    public static void setFirstValue(SignalProto message, long value) {
        message.firstValue_ = value;
    }

    public static void setSecondValue(SignalProto message, long value) {
        message.secondValue_ = value;
    }

    public static void setThirdValue(SignalProto message, long value) {
        message.thirdValue_ = value;
    }

    @Override
    public Object dynamicMethod(MessageOp op, LiteBase other) {
        switch (op) {
            case NEW_MUTABLE_INSTANCE:
                return new SignalProto();
            case NEW_BUILDER:
                return new ProtoBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        registerDefaultInstance(SignalProto.class, DEFAULT_INSTANCE);
    }
}
