/*
 * A MapFunction that keeps a web view, a response item, a component and a kind. It turns any input
 * into a RenderedAd built from those four values.
 */
package ads.container;

/** Gives the rendered ad once its web view has loaded. */
public final class AdResultMapper implements MapFunction {
    public final AdWebView webView;
    public final AdResponseItem item;
    public final Object component;
    public final int kind;

    public AdResultMapper(AdWebView webView, AdResponseItem item, Object component, int kind) {
        this.webView = webView;
        this.item = item;
        this.component = component;
        this.kind = kind;
    }

    @Override
    public Object apply(Object loaded) {
        return new RenderedAd(this.webView, this.item, this.component, this.kind);
    }
}
