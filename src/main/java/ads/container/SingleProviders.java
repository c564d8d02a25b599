/*
 * wrap hands the source to InstanceProvider.memoize and adds nothing itself.
 */
package ads.container;

public final class SingleProviders {
    public static ProviderFactory wrap(Provider source) {
        return InstanceProvider.memoize(source);
    }
}
