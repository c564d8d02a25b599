/*
 * Provider that returns a stored instance, or calls a source provider on the first get() and keeps
 * its result; get() is synchronized.
 */
package ads.container;

/** Provider of one instance: given up front, or made once by another provider. */
public final class InstanceProvider implements ProviderFactory, BaseProvider {
    private Provider source;
    private Object instance;

    private InstanceProvider(Provider source, Object instance) {
        this.source = source;
        this.instance = instance;
    }

    /**
     * Rejects null; ofNullable allows it.
     */
    public static InstanceProvider of(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceProvider(null, instance);
    }

    public static InstanceProvider ofNullable(Object instance) {
        return new InstanceProvider(null, instance);
    }

    public static InstanceProvider memoize(Provider source) {
        // An existing InstanceProvider is returned as it is, not wrapped a second time.
        return source instanceof InstanceProvider ? (InstanceProvider) source : new InstanceProvider(source, null);
    }

    @Override
    public synchronized Object get() {
        if (this.source != null) {
            this.instance = this.source.get();
            // Clearing the source marks the value as made, so even a null result is kept; if
            // source.get() throws, the source stays set and the next get() tries again.
            this.source = null;
        }
        return this.instance;
    }
}
