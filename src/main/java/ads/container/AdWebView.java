/*
 * Wraps an Android WebView together with a table of MessageHandlers keyed by path.
 * addMessageHandler and onMessage share that table under the object's lock. applySettings and
 * dispatchVisibility act only on the wrapped view.
 */
package ads.container;

import android.webkit.WebView;
import java.util.HashMap;
import java.util.Map;

/** A web view that shows an ad, with the handlers of the messages its page sends. */
public class AdWebView {
    public final WebView webView;
    public final Map<String, MessageHandler> handlers = new HashMap<>();

    public AdWebView(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return this.webView;
    }

    public void applySettings(WebViewSettings settings) {
        if (settings != null) {
            // Only the JavaScript flag is copied over, and a null settings object leaves the view
            // unchanged.
            this.webView.getSettings().setJavaScriptEnabled(settings.javaScriptEnabled);
        }
    }

    public synchronized void addMessageHandler(String path, MessageHandler handler) {
        // Registering a second handler for the same path replaces the first, as HashMap.put does.
        this.handlers.put(path, handler);
    }

    /** Hands a message from the page to the handler of its path; false if there is none. */
    public boolean onMessage(String path, Map message) {
        MessageHandler handler;
        // Only the lookup is locked. The handler runs after the lock is released, so a slow
        // handler does not hold up registrations on other threads.
        synchronized (this) {
            handler = this.handlers.get(path);
        }
        if (handler == null) {
            return false;
        }
        handler.handle(message);
        return true;
    }

    public void dispatchVisibility(boolean visible) {
        // With visible true, the page receives a visibilitychange event whose detail is true. The
        // null callback means the script's result is discarded.
        this.webView.evaluateJavascript("window.dispatchEvent(new CustomEvent('visibilitychange',{detail:" + visible + "}))", null);
    }
}
