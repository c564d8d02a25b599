/*
 * Sends one HTTP request with OkHttp on the AsyncTask background thread, passes the response to
 * listener and then closes it. One constructor sets up a POST of caller bytes as application/zip.
 * The other fixes a SOAP GetProfiles envelope sent as text/plain, with a caller-chosen method. Any
 * IOException is printed and the listener is not called, and the task returns null on every path.
 */
package app.evvivia;

import android.os.AsyncTask;
import android.util.Log;

import discovery.rpc.DiscoveryProcessor;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HttpRequestTask extends AsyncTask {
    public ResultCallback listener;
    public byte[] bodyBytes;
    public String contentType;
    public String method;
    public String soapBody;
    public String url;

    public HttpRequestTask(DiscoveryProcessor listener, String url, byte[] bodyBytes) {
        this.listener = listener;
        this.url = url;
        this.method = "POST";
        this.bodyBytes = bodyBytes;
        this.contentType = "application/zip";
    }

    public HttpRequestTask(ResultCallback listener, String url, String method) {
        this.listener = listener;
        this.url = url;
        this.method = method;
        this.soapBody = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\"\n" +
                "xmlns:trt=\"http://www.onvif.org/ver10/media/wsdl\">\n" +
                "   <soap:Body>\n" +
                "      <trt:GetProfiles/>\n" +
                "   </soap:Body>\n" +
                "</soap:Envelope>";
        this.contentType = "text/plain";
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        try {
            // A new client is built for each task, so connection pools are not shared between
            // requests.
            OkHttpClient baseClient = new OkHttpClient.Builder().build();
            OkHttpClient.Builder newBuilder = baseClient.newBuilder();
            final OkHttpClient client = newBuilder.build();
            MediaType mediaType = MediaType.get(this.contentType);
            RequestBody requestBody = null;
            if (this.method.equalsIgnoreCase("POST")) {
                // A body is built only for POST; other methods get a null body. With soapBody
                // null, bodyBytes must be non-null or this throws. The envelope goes as UTF-8 bytes so
                // the Content-Type stays text/plain (create(String, ...) would add "; charset=utf-8").
                requestBody = this.soapBody == null ? RequestBody.create(this.bodyBytes, mediaType) : RequestBody.create(this.soapBody.getBytes(StandardCharsets.UTF_8), mediaType);
            }
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(new URL(this.url));
            // OkHttp rejects a null body for methods that require one, such as PUT, with an
            // IllegalArgumentException that these catch blocks do not handle, so the string
            // constructor works only with POST or body-less methods like GET.
            requestBuilder.method(this.method, requestBody);
            Call call = client.newCall(requestBuilder.build());
            // execute() blocks this background thread until the response headers arrive or an
            // IOException is thrown.
            final Response response = call.execute();
            // peekBody leaves the body unread for the listener.
            Log.d("HttpConnectionManager", "response from uri " + this.url + " is " + response.peekBody(Long.MAX_VALUE).string() + response.message());
            // The listener gets the open response and must finish reading its body inside
            // onResult, because it is closed right after.
            this.listener.onResult(response);
            response.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        return null;
    }
}
