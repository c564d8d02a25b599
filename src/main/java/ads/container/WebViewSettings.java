/*
 * Holds one JavaScript flag, which starts enabled unless a caller clears it.
 */
package ads.container;

public class WebViewSettings {
    public boolean javaScriptEnabled = true;
}
