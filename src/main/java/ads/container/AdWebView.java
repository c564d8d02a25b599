package ads.container;

import android.webkit.WebView;

public class AdWebView {
    public final WebView webView;

    public AdWebView(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return this.webView;
    }

    public void dispatchVisibility(boolean visible) {
        this.webView.evaluateJavascript("window.dispatchEvent(new CustomEvent('visibilitychange',{detail:" + visible + "}))", null);
    }
}
