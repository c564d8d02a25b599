/*
 * Stateless shared callback that casts the listener to LoadedListener and calls onLoaded; a
 * listener of any other type throws ClassCastException.
 */
package ads.container;

/** The callback that tells a listener that loading finished. */
public final class LoadedCallback implements ListenerCall {
    public static final LoadedCallback INSTANCE = new LoadedCallback();

    @Override
    public void call(Object listener) {
        ((LoadedListener) listener).onLoaded();
    }
}
