/*
 * Has one public, mutable ModuleValues field named module and no methods.
 */
package ads.container;

public class AdUnitIdProvider {
    public ads.container.ModuleValues module;
}
