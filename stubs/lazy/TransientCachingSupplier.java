package lazy;

/**
 * Stand-in for Guava's memoizing supplier (outside code, renamed): asks the source once, on the
 * first get(), and keeps the value.
 */
public final class TransientCachingSupplier implements ValueSupplier {
    /**
     * Never released, unlike Guava's, which drops the source after computing.
     */
    private final ValueSupplier source;
    private volatile boolean ready;
    private Object value;

    public TransientCachingSupplier(ValueSupplier source) {
        this.source = source;
    }

    @Override
    public Object get() {
        if (!this.ready) {
            synchronized (this) {
                if (!this.ready) {
                    this.value = this.source.get();
                    this.ready = true;
                }
            }
        }
        return this.value;
    }
}
