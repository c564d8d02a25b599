/*
 * Gathers nine collaborators for showing an ad in a web view into final fields, each assigned once
 * from the matching constructor parameter. The class has no methods of its own, so its users read
 * the fields directly. passAnalytics is a plain boolean kept beside the AdAnalytics instance
 * rather than derived from it, and nothing here checks any argument for null.
 */
package ads.container;

import android.content.Context;
import info.ConsentInfo;

/** Presents an ad rendered in a web view. */
public class AdPresenter {
    public final Context context;
    public final ConsentInfo info;
    public final ComponentHolder components;
    public final AdResponseItem item;
    public final AdWebView webView;
    public final RequestConfig config;
    public final boolean passAnalytics;
    public final AdAnalytics analytics;
    public final LoadListener listener;

    public AdPresenter(Context context, ConsentInfo info, ComponentHolder components, AdResponseItem item, AdWebView webView,
            RequestConfig config, boolean passAnalytics, AdAnalytics analytics, LoadListener listener) {
        this.context = context;
        this.info = info;
        this.components = components;
        this.item = item;
        this.webView = webView;
        this.config = config;
        this.passAnalytics = passAnalytics;
        this.analytics = analytics;
        this.listener = listener;
    }
}
