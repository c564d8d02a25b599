package ads.container;

/** Provider of one instance given up front. */
public final class InstanceProvider implements BaseProvider {
    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    public static InstanceProvider of(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceProvider(instance);
    }

    public static InstanceProvider ofNullable(Object instance) {
        return new InstanceProvider(instance);
    }

    @Override
    public Object get() {
        return this.instance;
    }
}
