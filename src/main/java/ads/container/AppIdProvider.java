/*
 * Has one public, mutable ModuleValues field named module and no methods.
 */
package ads.container;

public class AppIdProvider {
    public ads.container.ModuleValues module;
}
