package app.util2;

/**
 * Stand-in for protobuf-lite's generated builder base (outside code, renamed): starts from the
 * default instance and swaps in a new instance before the first change.
 */
public abstract class MessageBuilderBase {
    public final LiteMessage defaultInstance;
    public LiteMessage instance;

    protected MessageBuilderBase(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance;
    }

    protected final void ensureMutable() {
        if (this.instance == this.defaultInstance) {
            this.instance = (LiteMessage) this.defaultInstance.dispatch(LiteMessage.NEW_MUTABLE_INSTANCE);
        }
    }
}
