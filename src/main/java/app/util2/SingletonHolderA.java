package app.util2;

public final class SingletonHolderA implements lazy.ValueSupplier {

    public static SingletonHolderA INSTANCE = new SingletonHolderA();

    public final lazy.InstanceSupplier lazyValue = new lazy.InstanceSupplier(new ClientFlagsImpl());

    public SingletonHolderA() {
    }

    @Override
    public final Object get() {
        return (ClientFlags) this.lazyValue.instance;
    }

}
