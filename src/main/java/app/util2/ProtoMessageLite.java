/*
 * Lite message with two int fields that are read as enums. It has a static default instance
 * registered with LiteMessage at class load, and dispatch chooses its generated operations by
 * number.
 */
package app.util2;

public final class ProtoMessageLite extends LiteMessage {
  private static final ProtoMessageLite DEFAULT_INSTANCE;
  private static volatile MessageParser defaultParser;
  private int bitField0;
  private int valueA;
  private int valueB;

  public static ProtoMessageLite getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Generated message operations, selected through the ordinal table.
  @Override
  public final Object dispatch(int operation) {
    Object[] objects;
    // Operation numbers start at 1, so one is subtracted before the ordinal table maps the number
    // to a case.
    switch (MessageMethodOrdinals.map[operation - 1]) {
      case 1:
        return new ProtoMessageLite();
      case 2:
        return new SharedMessageBuilder(4, null);
      case 3:
        objects = new Object[5];
        objects[0] = "";
        objects[1] = "";
        TypeVerifier verifier = TypeVerifier.INSTANCE;
        objects[2] = verifier;
        objects[3] = "";
        objects[4] = verifier;
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        // Double-checked locking: the volatile field lets readers skip the lock once the parser is
        // set, and the recheck inside the lock keeps it to a single parser.
        MessageParser parser = defaultParser;
        if (parser == null) {
          synchronized (ProtoMessageLite.class) {
            parser = defaultParser;
            if (parser == null) {
              parser = new DefaultMessageParser();
              defaultParser = parser;
            }
          }
        }
        return parser;
      case 6:
        return (byte) 1;
      case 7:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public final int getValueAOrOne() {
    int d = enums.MethodUtils.fromNumber(this.valueA);
    // A stored number that fromNumber maps to 0 is reported as 1 instead, so callers never get 0.
    return d == 0 ? 1 : d;
  }

  public final int getValueBOrOne() {
    int d = enums.MethodUtils.fromNumber(this.valueB);
    return d == 0 ? 1 : d;
  }

  static {
    ProtoMessageLite protoMessageLite = new ProtoMessageLite();
    DEFAULT_INSTANCE = protoMessageLite;
    LiteMessage.registerDefaultInstance(ProtoMessageLite.class, protoMessageLite);
  }
}
