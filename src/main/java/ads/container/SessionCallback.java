/*
 * apply returns its input unchanged, so kind and session only travel alongside the value; the
 * mapping never alters or replaces the loaded ad.
 */
package ads.container;

/** Hands a session's loaded ad on to its caller. */
public final class SessionCallback implements MapFunction {
    public final int kind;
    public final AdLoadSession session;

    public SessionCallback(int kind, AdLoadSession session) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public Object apply(Object loaded) {
        return loaded;
    }
}
