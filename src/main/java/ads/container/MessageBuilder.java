/*
 * Keeps one working message and a built flag: build returns that same object and sets the flag,
 * and only the next copyOnWrite replaces it with a copy, so repeated builds with no changes in
 * between return one shared object.
 */
package ads.container;

/** Builds a message: setters write to {@link #instance} after {@link #copyOnWrite()}. */
public class MessageBuilder {
    public final int kind;
    public LiteBase instance;
    private boolean built;

    public MessageBuilder(int kind, LiteBase defaultInstance) {
        this.kind = kind;
        // With a null default the instance stays null; otherwise dynamicMethod with
        // NEW_MUTABLE_INSTANCE supplies a fresh mutable instance.
        this.instance = defaultInstance == null ? null
                : (LiteBase) defaultInstance.dynamicMethod(MessageOp.NEW_MUTABLE_INSTANCE, null);
    }

    /** Copies the message first if build() handed it out, so that it stays unchanged. */
    public final void copyOnWrite() {
        if (this.built) {
            this.instance = this.instance.copy();
            this.built = false;
        }
    }

    public final LiteBase build() {
        this.built = true;
        return this.instance;
    }
}
