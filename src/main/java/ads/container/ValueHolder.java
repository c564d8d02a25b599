/*
 * Kind and second value are fixed at construction while first is volatile; the one-argument
 * constructor leaves both values null.
 */
package ads.container;

/** One or two values of some kind. */
public final class ValueHolder {
    public final int kind;
    public volatile Object first;
    public final Object second;

    public ValueHolder(int kind) {
        this(null, null, kind);
    }

    public ValueHolder(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
