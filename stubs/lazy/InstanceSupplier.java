package lazy;

/** Stand-in for Guava's instance supplier (outside code, renamed): always gives one value. */
public final class InstanceSupplier implements ValueSupplier {
    public final Object instance;

    public InstanceSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return this.instance;
    }
}
