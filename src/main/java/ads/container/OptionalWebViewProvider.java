/*
 * Holds one ModuleValues reference in a public field, with no behavior.
 */
package ads.container;

public class OptionalWebViewProvider {
    public ads.container.ModuleValues module;
}
