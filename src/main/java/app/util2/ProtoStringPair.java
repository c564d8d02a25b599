/*
 * Lite message carrying two strings, both starting empty, with a default instance registered in
 * LiteMessage at class load. Its dispatch uses the same ordinal table as ProtoMessageLite, but
 * case 2 builds a SharedMessageBuilder with 5 instead of 4. Only the first string has a getter.
 */
package app.util2;

public final class ProtoStringPair extends LiteMessage {
  private static final ProtoStringPair DEFAULT_INSTANCE;
  private static volatile MessageParser defaultParser;
  private int bitField0;
  private String stringA = "";
  private String stringB = "";

  public static ProtoStringPair getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Generated message operations, selected through the ordinal table.
  @Override
  public final Object dispatch(int operation) {
    Object[] objects;
    // Operation numbers start at 1, hence the minus one before indexing the table; numbers that
    // map to no listed case throw UnsupportedOperationException.
    switch (MessageMethodOrdinals.map[operation - 1]) {
      case 1:
        return new ProtoStringPair();
      case 2:
        return new SharedMessageBuilder(5, null);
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
        // The parser is created lazily and only once: the volatile field is read first, then
        // rechecked under the class lock.
        if (parser == null) {
          synchronized (ProtoStringPair.class) {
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

  public final String getStringA() {
    return this.stringA;
  }

  static {
    ProtoStringPair protoStringPair = new ProtoStringPair();
    DEFAULT_INSTANCE = protoStringPair;
    LiteMessage.registerDefaultInstance(ProtoStringPair.class, protoStringPair);
  }
}
