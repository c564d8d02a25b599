/*
 * A subclass of AdPresenter that forwards its eight arguments in order, with null placed first for
 * AdPresenter's first parameter. It adds no behaviour of its own.
 */
package support;

import ads.container.AdAnalytics;
import ads.container.AdPresenter;
import ads.container.AdResponseItem;
import ads.container.AdWebView;
import ads.container.ComponentHolder;
import ads.container.LoadListener;
import ads.container.RequestConfig;
import info.ConsentInfo;

public final class BannerAdPresenter extends AdPresenter {
    public BannerAdPresenter(ConsentInfo info, ComponentHolder components, AdResponseItem item, AdWebView webView,
            RequestConfig config, boolean passAnalytics, AdAnalytics analytics, LoadListener listener) {
        super(null, info, components, item, webView, config, passAnalytics, analytics, listener);
    }
}
