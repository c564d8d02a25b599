/*
 * Lite message with one SectionValue field. The default instance is registered with LiteBase when
 * the class loads, and dynamicMethod answers LiteBase's requests for a new empty message, a new
 * SectionBuilder or that default, returning null for any other operation. setValue writes the
 * field directly, so using it on the default instance changes what every getDefaultInstance caller
 * sees.
 */
package ads.container;

/** A message with one value. */
public final class SectionMessage extends LiteBase {
    private static final SectionMessage DEFAULT_INSTANCE = new SectionMessage();
    private SectionValue value_;

    public static SectionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setValue(SectionMessage message, SectionValue value) {
        message.value_ = value;
    }

    public SectionValue getValue() {
        return this.value_;
    }

    @Override
    public Object dynamicMethod(MessageOp op, LiteBase other) {
        switch (op) {
            case NEW_MUTABLE_INSTANCE:
                return new SectionMessage();
            case NEW_BUILDER:
                return new SectionBuilder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        registerDefaultInstance(SectionMessage.class, DEFAULT_INSTANCE);
    }
}
