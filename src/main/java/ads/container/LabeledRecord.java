/*
 * Message with a string label, two enum-backed int fields and a count, built on the LiteBase
 * generic message machinery. Static setters write directly into the instance they are given, and
 * the enum setters keep only each enum's number. A registered default instance is the prototype
 * for builders, while dynamicMethod supplies new instances, builders and a lazily created shared
 * parser.
 */
package ads.container;

public final class LabeledRecord extends LiteBase {
    private static final LabeledRecord DEFAULT_INSTANCE = new LabeledRecord();
    private static volatile MessageParser PARSER = null;
    private String label_ = "";
    /**
     * type_ and mode_ hold enum numbers and stay 0 until a setter assigns them.
     */
    private int type_;
    private int mode_;
    private int count_ = 0;

    public static void setLabel(LabeledRecord labeledRecord, String string) {
        // Throws NullPointerException on a null label before assigning, so this setter never
        // stores null.
        string.getClass();
        labeledRecord.label_ = string;
    }

    public static void setMode(LabeledRecord labeledRecord, RecordMode mode) {
        // A null mode throws NullPointerException here when getNumber is called.
        labeledRecord.mode_ = mode.getNumber();
    }

    public static void setType(LabeledRecord labeledRecord, RecordType type) {
        labeledRecord.type_ = type.getNumber();
    }

    public static void setCount(LabeledRecord labeledRecord, int value) {
        // Any int is accepted, including negative values.
        labeledRecord.count_ = value;
    }

    public static LabeledRecordBuilder newBuilder() {
        return (LabeledRecordBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LabeledRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(LabeledRecord.class, DEFAULT_INSTANCE);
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
                Object[] objArr = {"", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new LabeledRecord();
            case 4:
                return new LabeledRecordBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Same double-checked locking as elsewhere: the lock is taken only while no parser
                // exists yet.
                MessageParser responseParser = PARSER;
                MessageParser serializerLite = responseParser;
                if (responseParser == null) {
                    synchronized (LabeledRecord.class) {
                        serializerLite = PARSER;
                        if (serializerLite == null) {
                            serializerLite = new DefaultMessageParser();
                            PARSER = serializerLite;
                        }
                    }
                }
                return serializerLite;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
