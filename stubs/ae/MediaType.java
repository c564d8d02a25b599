// Stand-in for OkHttp under the shrunk names the code uses (ae.*, builders.DiscoveryManager2,
// events.CallListener, androidx.activity.result.i_2, results.Response): only the members
// HttpRequestTask calls; the exchange itself goes through java.net.HttpURLConnection.
package ae;

public final class MediaType {
    public final String value;

    private MediaType(String value) {
        this.value = value;
    }

    /** MediaType.get. */
    public static MediaType a(String value) {
        return new MediaType(value);
    }
}
