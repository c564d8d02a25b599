/*
 * Holds one ModuleValues reference in a public field and nothing else.
 */
package ads.container;

public class WebViewProvider {
    public ads.container.ModuleValues module;
}
