package org.chromium.support_lib_boundary;

import android.webkit.WebView;

// Stand-in for androidx.webkit's boundary interface of the same name (not served with the
// AndroidX set this build links): the WebView provider's factory.
public interface WebViewProviderFactoryBoundaryInterface {
    Object createWebView(WebView webView);

    Object getStatics();

    String[] getSupportedFeatures();
}
