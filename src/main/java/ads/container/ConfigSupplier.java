/*
 * Returns a configuration object, typed only as Object, on request.
 */
package ads.container;

public interface ConfigSupplier {
    Object getConfig();
}
