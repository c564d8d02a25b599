/*
 * Extends ContextSource without adding methods.
 */
package ads.container;

public interface ProviderBinding extends ContextSource {
}
