/*
 * Lets a provider be handed out before its target exists. setDelegate must succeed before get is
 * called, and it succeeds at most once with a non-null delegate.
 */
package ads.container;

/** A provider that hands on to a provider set later, for cycles in the graph. */
public final class DelegateProvider implements ProviderFactory {
    private Provider delegate;

    public static void setDelegate(DelegateProvider provider, Provider delegate) {
        // A second setDelegate call throws, even with the same delegate.
        if (provider.delegate != null) {
            throw new IllegalStateException("delegate already set");
        }
        // A null delegate leaves the field null, so a later setDelegate still succeeds and get
        // still throws.
        provider.delegate = delegate;
    }

    @Override
    public Object get() {
        if (this.delegate == null) {
            throw new IllegalStateException("delegate not set");
        }
        return this.delegate.get();
    }
}
