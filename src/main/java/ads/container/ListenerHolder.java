/*
 * Immutable holder of one listener object, set at construction.
 */
package ads.container;

public final class ListenerHolder {
    public final Object listener;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
