/*
 * Interface whose create builds an AdWebView from a size, a response item and an AdConfig.
 */
package ads.container;

public interface AdWebViewFactory {
    AdWebView create(Object adSize, AdResponseItem item, AdConfig config);
}
