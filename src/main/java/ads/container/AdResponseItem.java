/*
 * Mutable holder of web view content, web view settings and an int orientation, all unset at
 * first.
 */
package ads.container;

/** One ad of a response. */
public class AdResponseItem {
    public WebViewContent webViewContent;
    public WebViewSettings webViewSettings;
    public int orientation;
}
