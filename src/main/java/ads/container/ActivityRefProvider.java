/*
 * Has one public, mutable ModuleValues field named module and no methods.
 */
package ads.container;

public class ActivityRefProvider {
    public ads.container.ModuleValues module;
}
