/*
 * Immutable pairing of an ad presenter with an ad web view.
 */
package ads.container;

public final class PresenterBinding {
    public final AdPresenter presenter;
    public final AdWebView webView;

    public PresenterBinding(AdPresenter presenter, AdWebView webView) {
        this.presenter = presenter;
        this.webView = webView;
    }
}
