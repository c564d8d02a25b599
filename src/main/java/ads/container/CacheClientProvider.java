/*
 * Holds a context Provider and an untyped request provider in public fields.
 */
package ads.container;

public class CacheClientProvider {
    public ads.container.Provider contextProvider;
    public Object requestProvider;
}
