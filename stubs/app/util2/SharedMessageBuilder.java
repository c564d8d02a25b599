package app.util2;

/** Stand-in for protobuf-lite's shared generated builder (outside code, renamed); kind 4 or 5. */
public final class SharedMessageBuilder extends MessageBuilderBase {
    public final int kind;

    public SharedMessageBuilder(int kind, Object unused) {
        super(kind == 4 ? ProtoMessageLite.getDefaultInstance() : ProtoStringPair.getDefaultInstance());
        this.kind = kind;
    }
}
