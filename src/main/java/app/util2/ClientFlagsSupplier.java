/*
 * Process-wide supplier whose get() returns the ClientFlagsImpl stored in its InstanceSupplier at
 * construction, cast to ClientFlags.
 */
package app.util2;

public final class ClientFlagsSupplier implements lazy.ValueSupplier {

    public static ClientFlagsSupplier INSTANCE = new ClientFlagsSupplier();

    public final lazy.InstanceSupplier lazyValue = new lazy.InstanceSupplier(new ClientFlagsImpl());

    public ClientFlagsSupplier() {
    }

    @Override
    public final Object get() {
        return (ClientFlags) this.lazyValue.instance;
    }

}
