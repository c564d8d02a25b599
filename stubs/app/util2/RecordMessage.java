package app.util2;

/** Stand-in for a generated protobuf-lite message with a long and two strings (outside code, renamed). */
public final class RecordMessage extends LiteMessage {
    private static final RecordMessage DEFAULT_INSTANCE = new RecordMessage();

    public long longValue;
    public String stringValue = "";
    public String otherStringValue = "";

    static {
        registerDefaultInstance(RecordMessage.class, DEFAULT_INSTANCE);
    }

    public static RecordMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setLongValue(RecordMessage message, long value) {
        message.longValue = value;
    }

    public static void setStringValue(RecordMessage message, String value) {
        value.getClass();
        message.stringValue = value;
    }

    public static void setOtherStringValue(RecordMessage message, String value) {
        value.getClass();
        message.otherStringValue = value;
    }

    @Override
    public Object dispatch(int operation) {
        switch (operation) {
            case NEW_MUTABLE_INSTANCE:
                return new RecordMessage();
            case NEW_BUILDER:
                return new ProtoBuilderA();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            // BUILD_MESSAGE_INFO and GET_PARSER reach this throw in this stub, while a generated
            // protobuf-lite message answers them with its schema and parser.
            default:
                throw new UnsupportedOperationException();
        }
    }
}
