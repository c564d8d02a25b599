// Stand-in for OkHttp under the shrunk names the code uses (ae.*, builders.DiscoveryManager2,
// events.CallListener, androidx.activity.result.i_2, results.Response): only the members
// HttpRequestTask calls; the exchange itself goes through java.net.HttpURLConnection.
package ae;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import builders.DiscoveryManager2;
import events.CallListener;
import results.Response;

public final class RealCall {
    public final OkHttpClient client;
    public final DiscoveryManager2 request;
    /** The call's event listener. */
    public CallListener s;

    public RealCall(OkHttpClient client, DiscoveryManager2 request, boolean forWebSocket) {
        this.client = client;
        this.request = request;
    }

    /** execute(): sends the request and reads the whole answer. */
    public Response a() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setRequestMethod(request.method);
            if (request.body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.body.contentType.value);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.bytes, 0, request.body.length);
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
            }
            return new Response(code, connection.getResponseMessage(), bytes.toString(StandardCharsets.UTF_8.name()));
        } finally {
            connection.disconnect();
        }
    }
}
