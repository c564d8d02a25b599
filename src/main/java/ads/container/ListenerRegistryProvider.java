/*
 * Class with one mutable public field holding a ModuleValues module.
 */
package ads.container;

public class ListenerRegistryProvider {
    public ads.container.ModuleValues module;
}
