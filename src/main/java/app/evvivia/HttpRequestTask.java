package app.evvivia;

import ae.Builder;
import ae.MediaType;
import ae.OkHttpClient;
import ae.RealCall;

import android.os.AsyncTask;
import android.util.Log;

import androidx.activity.result.i_2;

import builders.DiscoveryManager2;

import discovery.rpc.DiscoveryProcessor;

import results.Response;

import events.CallListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;

/**
 * Runs one HTTP request off the main thread and hands the response to the listener; on any I/O
 * failure the listener is never called.
 */
public final class HttpRequestTask extends AsyncTask {
    public ResultCallback listener;
    public byte[] bodyBytes;
    public String contentType;
    public String method;
    public String soapBody;
    public String url;

    /**
     * POST of raw bytes sent as application/zip; soapBody stays null, so the byte array becomes
     * the body.
     */
    public HttpRequestTask(DiscoveryProcessor listener, String url, byte[] bodyBytes) {
        this.listener = listener;
        this.url = url;
        this.method = "POST";
        this.bodyBytes = bodyBytes;
        this.contentType = "application/zip";
    }

    /**
     * Any method; the ONVIF GetProfiles envelope is sent as the body only when the method is POST.
     */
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
            OkHttpClient baseClient = new OkHttpClient(new Builder());
            Builder newBuilder = new Builder(baseClient);
            final OkHttpClient client = new OkHttpClient(newBuilder);
            MediaType mediaType = MediaType.a(this.contentType);
            i_2 requestBody = null;
            if (this.method.equalsIgnoreCase("POST")) {
                // A body is built only for POST; other methods get a null body. With soapBody
                // null, bodyBytes must be non-null or this throws.
                requestBody = this.soapBody == null ? new i_2(this.bodyBytes.length, mediaType, this.bodyBytes) : i_2.a(mediaType, this.soapBody);
            }
            DiscoveryManager2 requestBuilder = new DiscoveryManager2(10);
            requestBuilder.url(this.url);
            requestBuilder.method(this.method, requestBody);
            RealCall call = new RealCall(client, requestBuilder.build(), false);
            // Copies a listener from the client onto the call before it is executed.
            call.s = (CallListener) client.B.k;
            final Response response = call.a();
            Log.d("HttpConnectionManager", "response from uri " + this.url + " is " + response.B.d() + response.s);
            // Runs on the background thread, so the listener must not touch UI directly.
            this.listener.onResult(response);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        // Always null; results reach the caller only through the listener.
        return null;
    }
}
