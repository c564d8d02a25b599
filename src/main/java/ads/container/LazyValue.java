/*
 * get() is synchronized, so concurrent first callers run the source once rather than racing.
 */
package ads.container;

/** Makes its value on the first get() and keeps it. */
public final class LazyValue implements ProviderFactory {
    private final Provider source;
    private boolean made;
    private Object value;

    public LazyValue(Provider source) {
        this.source = source;
    }

    @Override
    public synchronized Object get() {
        if (!this.made) {
            this.value = this.source.get();
            // Completion is tracked by the flag rather than a null check, so a null result is
            // cached; if the source throws, the flag stays false and the next get() retries.
            this.made = true;
        }
        return this.value;
    }
}
