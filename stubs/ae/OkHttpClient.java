// Stand-in for OkHttp under the shrunk names the code uses (ae.*, builders.DiscoveryManager2,
// events.CallListener, androidx.activity.result.i_2, results.Response): only the members
// HttpRequestTask calls; the exchange itself goes through java.net.HttpURLConnection.
package ae;

public final class OkHttpClient {
    /** The settings it was built from. */
    public final Builder B;

    public OkHttpClient(Builder builder) {
        this.B = builder;
    }
}
