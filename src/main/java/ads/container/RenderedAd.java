/*
 * Immutable record of one rendered ad: its web view, response item, an untyped component and an
 * int kind, all set once at construction.
 */
package ads.container;

/** An ad rendered in a web view (kind: 0 banner, 1 interstitial, 2 rewarded). */
public final class RenderedAd {
    public final AdWebView webView;
    public final AdResponseItem item;
    public final Object component;
    public final int kind;

    public RenderedAd(AdWebView webView, AdResponseItem item, Object component, int kind) {
        this.webView = webView;
        this.item = item;
        this.component = component;
        this.kind = kind;
    }
}
