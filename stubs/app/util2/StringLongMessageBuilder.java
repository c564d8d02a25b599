package app.util2;

/** Stand-in for a generated protobuf-lite builder (outside code, renamed). */
public final class StringLongMessageBuilder extends MessageBuilderBase {
    public StringLongMessageBuilder() {
        super(ProtoMessageLiteB.getDefaultInstance());
    }
}
