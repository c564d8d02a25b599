// Stand-in for OkHttp under the shrunk names the code uses (ae.*, builders.DiscoveryManager2,
// events.CallListener, androidx.activity.result.i_2, results.Response): only the members
// HttpRequestTask calls; the exchange itself goes through java.net.HttpURLConnection.
package ae;

import events.CallListener;

/** OkHttpClient.Builder. */
public final class Builder {
    /** The client's event listener; none by default. */
    public CallListener k;

    public Builder() {
    }

    public Builder(OkHttpClient client) {
        this.k = client.B.k;
    }
}
