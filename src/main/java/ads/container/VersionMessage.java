/*
 * Each static setter writes straight into the instance it is given, and dynamicMethod answers the
 * lite base's requests for a new mutable instance, a builder seeded with the default, or the
 * default itself, returning null for any other op.
 */
package ads.container;

/** The versions of the client and whether consent is on (mode 0) or off (2). */
public final class VersionMessage extends LiteBase {
    /**
     * Built before the static block runs, since static initializers run in textual order, so the
     * registration below never receives null.
     */
    private static final VersionMessage DEFAULT_INSTANCE = new VersionMessage();
    private int primaryVersion_;
    private int secondaryVersion_;
    private int mode_;

    public static VersionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Writes into the passed message in place, so a call on the shared default instance would
     * change the default for every user.
     */
    public static void setPrimaryVersion(VersionMessage message, int value) {
        message.primaryVersion_ = value;
    }

    public static void setSecondaryVersion(VersionMessage message, int value) {
        message.secondaryVersion_ = value;
    }

    public static void setMode(VersionMessage message, int value) {
        message.mode_ = value;
    }

    @Override
    public Object dynamicMethod(MessageOp op, LiteBase other) {
        switch (op) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionMessage();
            case NEW_BUILDER:
                return new MessageBuilder(0, DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        registerDefaultInstance(VersionMessage.class, DEFAULT_INSTANCE);
    }
}
