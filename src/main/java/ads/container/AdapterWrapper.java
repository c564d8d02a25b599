/*
 * Immutable holder of one adapter object, which is set once by the constructor.
 */
package ads.container;

public final class AdapterWrapper {
    public final Object adapter;

    public AdapterWrapper(Object adapter) {
        this.adapter = adapter;
    }
}
