package ads.container;

/** Scoped providers: each makes its object once. */
public final class Providers {
    public static ProviderFactory scoped(Provider source) {
        return InstanceProvider.memoize(source);
    }
}
