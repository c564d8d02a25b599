/*
 * Two mutable string fields, both null until a caller sets them.
 */
package ads.container;

/** The HTML of an ad and the base URL it loads under. */
public class WebViewContent {
    public String baseUrl;
    public String content;
}
