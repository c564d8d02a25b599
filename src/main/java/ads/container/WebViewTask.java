/*
 * Kind 1 passes true to dispatchVisibility and every other kind passes false, not only 2, so any
 * unexpected kind is reported as hidden.
 */
package ads.container;

/** Tells the ad web view that it became visible (1) or hidden (2). */
public final class WebViewTask implements Runnable {
    public final AdWebView webView;
    public final int kind;

    public WebViewTask(AdWebView webView, int kind) {
        this.webView = webView;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.webView.dispatchVisibility(this.kind == 1);
    }
}
