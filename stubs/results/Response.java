// Stand-in for OkHttp under the shrunk names the code uses (ae.*, builders.DiscoveryManager2,
// events.CallListener, androidx.activity.result.i_2, results.Response): only the members
// HttpRequestTask calls; the exchange itself goes through java.net.HttpURLConnection.
package results;

/** An HTTP response: status code and message, the body as text (B.d()), s the message. */
public class Response {
    public final int code;
    public final String message;
    public final String body;
    public final Body B;
    public final String s;

    public Response(int code, String message, String body) {
        this.code = code;
        this.message = message;
        this.body = body;
        this.B = new Body(body);
        this.s = message;
    }

    public static final class Body {
        private final String text;

        Body(String text) {
            this.text = text;
        }

        /** ResponseBody.string(). */
        public String d() {
            return text;
        }
    }
}
