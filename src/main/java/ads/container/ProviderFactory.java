/*
 * Extends ProviderBinding without adding methods; Providers.scoped returns this type.
 */
package ads.container;

public interface ProviderFactory extends ProviderBinding {
}
