/*
 * Provider subtype that adds no methods.
 */
package ads.container;

public interface ObjectProvider extends Provider {
}
