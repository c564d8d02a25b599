/*
 * Process-wide supplier whose get() returns the ServiceFlagsImpl stored in its InstanceSupplier at
 * construction, cast to ServiceFlags.
 */
package app.util2;

public final class ServiceFlagsSupplier implements lazy.ValueSupplier {

    public static ServiceFlagsSupplier INSTANCE = new ServiceFlagsSupplier();

    public final lazy.InstanceSupplier lazyValue = new lazy.InstanceSupplier(new ServiceFlagsImpl());

    public ServiceFlagsSupplier() {
    }

    @Override
    public final Object get() {
        return (ServiceFlags) this.lazyValue.instance;
    }

}
