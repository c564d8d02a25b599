/*
 * An empty interface with no methods.
 */
package ads.container;

public interface ExtensionLookup {
}
