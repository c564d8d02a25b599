/*
 * Interstitial presenter that passes all nine of its arguments, in the same order, to AdPresenter
 * and adds nothing of its own.
 */
package ads.container;

import android.content.Context;
import info.ConsentInfo;

public final class InterstitialAdPresenter extends AdPresenter {
    public InterstitialAdPresenter(Context context, ConsentInfo info, ComponentHolder components, AdResponseItem item,
            AdWebView webView, RequestConfig config, boolean passAnalytics, AdAnalytics analytics, LoadListener listener) {
        super(context, info, components, item, webView, config, passAnalytics, analytics, listener);
    }
}
