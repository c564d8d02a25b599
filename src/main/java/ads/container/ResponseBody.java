/*
 * Immutable wrapper around one untyped body, with NONE as the shared instance whose body is null.
 */
package ads.container;

public class ResponseBody {
    /** Runs the script in the web view. */
    public static void attach(android.webkit.WebView webView, String script) {
        // Passing a null callback means the script's result value is discarded.
        webView.evaluateJavascript(script, null);
    }

    public static final ResponseBody NONE = new ResponseBody(null);

    public final Object body;

    public ResponseBody(Object body) {
        this.body = body;
    }
}
