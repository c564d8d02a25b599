/*
 * Immutable value that holds a response set, one of its items, an untyped listener and an integer
 * kind.
 */
package ads.container;

/** The response set and item that a request component is built for. */
public final class AdResponseContext {
    public final AdResponseSet responses;
    public final AdResponseItem item;
    public final Object listener;
    public final int kind;

    public AdResponseContext(AdResponseSet responses, AdResponseItem item, Object listener) {
        // The three-argument form fills kind with 0. The fifth parameter of the full constructor
        // is never stored, so any value passed there has no effect.
        this(responses, item, listener, 0, 0);
    }

    public AdResponseContext(AdResponseSet responses, AdResponseItem item, Object listener, int kind, int unused) {
        this.responses = responses;
        this.item = item;
        this.listener = listener;
        this.kind = kind;
    }
}
