/*
 * One-method contract told a load error's description, code, failing URL and a flag.
 */
package ads.container;

public interface WebViewLoadListener {
    void onLoadError(String description, int errorCode, String failingUrl, boolean ignored);
}
