/*
 * Static helpers: lazy wraps a provider in a new LazyValue, and scoped memoizes it through
 * InstanceProvider.
 */
package ads.container;

/** Scoped providers: each makes its object once. */
public final class Providers {
    public static LazyValue lazy(Provider source) {
        return new LazyValue(source);
    }

    public static ProviderFactory scoped(Provider source) {
        return InstanceProvider.memoize(source);
    }
}
