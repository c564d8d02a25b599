// Stand-in for OkHttp under the shrunk names the code uses (ae.*, builders.DiscoveryManager2,
// events.CallListener, androidx.activity.result.i_2, results.Response): only the members
// HttpRequestTask calls; the exchange itself goes through java.net.HttpURLConnection.
package androidx.activity.result;

import java.nio.charset.StandardCharsets;

import ae.MediaType;

/** RequestBody. */
public final class i_2 {
    public final int length;
    public final MediaType contentType;
    public final byte[] bytes;

    public i_2(int length, MediaType contentType, byte[] bytes) {
        this.length = length;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    /** RequestBody.create(MediaType, String). */
    public static i_2 a(MediaType contentType, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return new i_2(bytes.length, contentType, bytes);
    }
}
