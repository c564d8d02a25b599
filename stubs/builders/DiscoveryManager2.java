// Stand-in for OkHttp under the shrunk names the code uses (ae.*, builders.DiscoveryManager2,
// events.CallListener, androidx.activity.result.i_2, results.Response): only the members
// HttpRequestTask calls; the exchange itself goes through java.net.HttpURLConnection.
package builders;

import androidx.activity.result.i_2;

/** Request.Builder; build() gives the request (this builder, whose fields it reads). */
public final class DiscoveryManager2 {
    public String url;
    public String method = "GET";
    public i_2 body;

    public DiscoveryManager2(int ignored) {
    }

    public DiscoveryManager2 url(String url) {
        this.url = url;
        return this;
    }

    public DiscoveryManager2 method(String method, i_2 body) {
        this.method = method;
        this.body = body;
        return this;
    }

    public DiscoveryManager2 build() {
        return this;
    }
}
