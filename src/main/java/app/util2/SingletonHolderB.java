package app.util2;

public final class SingletonHolderB implements lazy.ValueSupplier {

    public static SingletonHolderB INSTANCE = new SingletonHolderB();

    public final lazy.InstanceSupplier lazyValue = new lazy.InstanceSupplier(new ServiceFlagsImpl());

    public SingletonHolderB() {
    }

    @Override
    public final Object get() {
        return (ServiceFlags) this.lazyValue.instance;
    }

}
