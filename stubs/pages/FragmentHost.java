package pages;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

// Stand-in for androidx.webkit's WebViewProviderFactory role as the code names it (pages.*): a
// WebView's provider, the provider statics, the supported features.
public interface FragmentHost {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    StaticsBoundaryInterface getStatics();

    String[] getFeatures();
}
