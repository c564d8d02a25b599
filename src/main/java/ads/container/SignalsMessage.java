/*
 * Protobuf-lite style message holding two ints and a string. Its single dynamicMethod answers
 * operation requests by ordinal: initialization check, schema info, new instance, builder, default
 * instance and a lazily created parser. A static block registers the shared default instance with
 * LiteBase.
 */
package ads.container;

/**
 * Protobuf-lite message with two int fields and one string field.
 */
public final class SignalsMessage extends LiteBase {
    private int zzc;
    private int zzd;
    private String zze = "";
    @Override
    public Object dynamicMethod(MessageOp op, LiteBase message) {
        // Ordinal 0 answers 1, so the message always reports itself initialized; ordinals above 6
        // throw UnsupportedOperationException.
        switch (op.ordinal()) { case 0:
            return (byte) 1;
        case 1:
            return null;
        case 2: {
            Object[] types = { "", "", SignalTypeVerifier.INSTANCE, "" };
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "",
                    types);
        } case 3:
            return new SignalsMessage();
        case 4:
            return new MessageBuilder(26, null);
        case 5:
            return DEFAULT_INSTANCE;
        case 6: {
            MessageParser p = PARSER;
            // Double-checked creation: the volatile field lets later callers skip the lock once
            // the parser exists, and the second read inside the lock keeps two threads from both
            // creating one.
            if (p == null) {
                synchronized (SignalsMessage.class) {
                    p = PARSER;
                    if (p == null) {
                        p = new DefaultMessageParser();
                        PARSER = p;
                    }
                }
            }
            return p;
        }
        default:
            throw new UnsupportedOperationException();
        }
    }
    private static final SignalsMessage DEFAULT_INSTANCE = new SignalsMessage();
    private static volatile MessageParser PARSER;

    public SignalsMessage() {
    }

    public static SignalsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        LiteBase.registerDefaultInstance(SignalsMessage.class, DEFAULT_INSTANCE);
    }
}
