/*
 * run calls destroy on the platform WebView that the ad web view returns, and after that the
 * WebView must not be used again.
 */
package ads.container;

/** Destroys an ad's web view when its ad goes away. */
public final class WebViewCleanup {
    public final AdWebView webView;
    public final int kind;

    public WebViewCleanup(AdWebView webView, int kind) {
        this.webView = webView;
        this.kind = kind;
    }

    public void run() {
        this.webView.getWebView().destroy();
    }
}
