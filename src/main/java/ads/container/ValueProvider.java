/*
 * Provider whose get() returns the wrapped RequestConfig's snapshot() on each call, not the config
 * object itself.
 */
package ads.container;

public final class ValueProvider implements Provider {
    public final RequestConfig source;

    public ValueProvider(RequestConfig settings) {
        this.source = settings;
    }

    @Override
    public final Object get() {
        return this.source.snapshot();
    }
}
