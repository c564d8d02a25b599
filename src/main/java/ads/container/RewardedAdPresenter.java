/*
 * Rewarded-ad presenter that hands its context, consent info, components, response item, web view,
 * config, analytics flag, analytics and listener to AdPresenter, reordered to match that
 * constructor's parameter order, and keeps only the AdWebViewFactory for itself.
 */
package ads.container;

import android.content.Context;
import info.ConsentInfo;

public final class RewardedAdPresenter extends AdPresenter {
    public final AdWebViewFactory webViewFactory;

    public RewardedAdPresenter(Context context, AdWebViewFactory webViewFactory, RequestConfig config, ConsentInfo info,
            AdResponseItem item, ComponentHolder components, AdWebView webView, AdAnalytics analytics,
            boolean passAnalytics, LoadListener listener) {
        super(context, info, components, item, webView, config, passAnalytics, analytics, listener);
        this.webViewFactory = webViewFactory;
    }
}
