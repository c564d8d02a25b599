/*
 * Lite message holding a long and a string, with a default instance registered with LiteMessage at
 * class load. Operations are chosen through SecondaryMethodOrdinals, not the MessageMethodOrdinals
 * table used by ProtoMessageLite and ProtoStringPair, and case 2 returns a
 * StringLongMessageBuilder.
 */
package app.util2;

public final class ProtoMessageLiteB extends LiteMessage {
  private static final ProtoMessageLiteB DEFAULT_INSTANCE;
  private static volatile MessageParser defaultParser;
  private int bitField0;
  private long longValue;
  /**
   * The string starts empty rather than null, so the default instance reads as empty text.
   */
  private String stringValue = "";

  public static ProtoMessageLiteB getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Generated message operations, selected through the ordinal table.
  @Override
  public final Object dispatch(int operation) {
    Object[] objects;
    switch (SecondaryMethodOrdinals.map[operation - 1]) {
      case 1:
        return new ProtoMessageLiteB();
      case 2:
        return new StringLongMessageBuilder();
      case 3:
        objects = new Object[3];
        objects[0] = "";
        objects[1] = "";
        objects[2] = "";
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        MessageParser parser = defaultParser;
        // The parser is created lazily and only once: the volatile read avoids locking after first
        // use, and the locked recheck stops two threads from both creating one.
        if (parser == null) {
          synchronized (ProtoMessageLiteB.class) {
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

  static {
    ProtoMessageLiteB protoMessageLiteB = new ProtoMessageLiteB();
    DEFAULT_INSTANCE = protoMessageLiteB;
    LiteMessage.registerDefaultInstance(ProtoMessageLiteB.class, protoMessageLiteB);
  }
}
