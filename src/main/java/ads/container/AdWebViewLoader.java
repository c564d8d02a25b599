package ads.container;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import listenable.ListenableFuture;

/** Loads an ad's HTML into its web view. */
public class AdWebViewLoader {
    public AdAnalytics analytics;
    public boolean fullScreen;

    public void prepare(AdWebView webView, boolean fullScreen, AdAnalytics analytics) {
        this.fullScreen = fullScreen;
        this.analytics = analytics;
    }

    /** Starts loading; the future gives the web view once its page has finished loading. */
    public static ListenableFuture load(AdWebView webView, String baseUrl, String content) {
        SettableFuture loaded = new SettableFuture();
        WebView view = webView.getWebView();
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView finishedView, String url) {
                loaded.set(webView);
            }
        });
        view.loadDataWithBaseURL(baseUrl, content, "text/html", "UTF-8", null);
        return loaded;
    }
}
