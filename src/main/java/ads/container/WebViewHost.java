/*
 * Contract for running a script string and reporting its result to a ValueCallback.
 */
package ads.container;

import android.webkit.ValueCallback;

public interface WebViewHost {
    void runScript(String script, ValueCallback callback);
}
