/*
 * Holds one reply and writes it with send: a status line, Content-Type, the extra headers in
 * insertion order, an automatic Content-Length when the length is known, then the body copied from
 * data. The data stream is closed after sending even when writing fails, so a Response is sent
 * once.
 */
package app.httpd;

import app.evvivia.StreamWebServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP response: status, content type, a body stream and its length (-1: the body runs until
 * the stream ends or the client goes).
 */
public final class Response {
    public final Status2 status;
    public final String mimeType;
    public final InputStream data;
    public final long contentLength;
    /**
     * LinkedHashMap keeps headers in the order they were added, which is the order send writes
     * them.
     */
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Response(Status2 status, String mimeType, InputStream data, long contentLength) {
        this.status = status;
        this.mimeType = mimeType;
        this.data = data;
        this.contentLength = contentLength;
    }

    /**
     * Case-insensitive linear search, since keys are stored as given. send uses it to see whether
     * a Content-Length header was set by hand.
     */
    public String getHeader(String name) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** Writes the response; a HEAD request gets the headers alone. */
    public void send(OutputStream out, boolean withBody) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status.code).append(' ')
                .append(status.description).append("\r\n");
        if (mimeType != null) {
            head.append("Content-Type: ").append(mimeType).append("\r\n");
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            head.append(entry.getKey()).append(": ").append(entry.getValue()).append("\r\n");
        }
        // An explicit Content-Length header wins. With length -1 no Content-Length is written, and
        // the connection closing after the send marks the end of the body.
        if (contentLength >= 0 && getHeader("Content-Length") == null) {
            head.append("Content-Length: ").append(contentLength).append("\r\n");
        }
        head.append("\r\n");
        try {
            out.write(head.toString().getBytes(StandardCharsets.US_ASCII));
            if (withBody && data != null) {
                byte[] buffer = new byte[16384];
                long left = contentLength;
                while (contentLength < 0 || left > 0) {
                    // Each read asks for at most what is left: a length of 20000 reads 16384, then
                    // 3616, then stops. A read of -1 ends the loop early.
                    int count = data.read(buffer, 0, contentLength < 0 ? buffer.length : (int) Math.min(buffer.length, left));
                    if (count < 0) {
                        break;
                    }
                    out.write(buffer, 0, count);
                    left -= count;
                }
            }
            out.flush();
        } finally {
            StreamWebServer.closeStream(data);
        }
    }
}
