/*
 * Reads one HTTP request head per execute call, parses the method, path and headers, dispatches to
 * server.requestHandler and writes the Response back on the same stream. The fields uri, method
 * and headers hold the current request for the handler and are overwritten on every call. The end
 * of a connection is signalled by throwing SocketException, which makes ClientConnection stop its
 * loop and close the socket.
 */
package app.httpd;

import app.evvivia.StreamWebServer;
import app.http.MethodUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request read from a client connection, and its answer. */
public final class IHttpSession {
    /**
     * Upper bound in bytes on the request line plus headers, terminating blank line included; a
     * longer head makes readHead throw.
     */
    private static final int MAX_HEADER_SIZE = 8192;

    public final StreamWebServer server;
    public final InputStream inputStream;
    public final OutputStream outputStream;
    public String uri;
    public MethodUtils method;
    public final Map<String, String> headers = new HashMap<>();

    public IHttpSession(StreamWebServer server, InputStream inputStream, OutputStream outputStream) {
        this.server = server;
        this.inputStream = inputStream;
        this.outputStream = outputStream;
    }

    /** Reads one request and sends its response; throws when the client has gone. */
    public void execute() throws IOException {
        // The buffer goes back to the pool in finally, even when readHead throws. readHead copies
        // the bytes into a String, so the buffer is not needed afterwards.
        byte[] buffer = server.bufferPool.get(MAX_HEADER_SIZE);
        String head;
        try {
            head = readHead(buffer);
        } finally {
            server.bufferPool.put(buffer);
        }
        if (head == null) {
            throw new SocketException("client closed the connection");
        }
        // Both CRLF and bare LF line ends are accepted. Header names are trimmed and lowercased; a
        // line with no colon, or one that starts with a colon, is skipped, and a repeated header
        // keeps its last value.
        String[] lines = head.split("\r?\n");
        String[] requestLine = lines[0].trim().split(" ");
        headers.clear();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                headers.put(lines[i].substring(0, colon).trim().toLowerCase(), lines[i].substring(colon + 1).trim());
            }
        }
        Response response;
        // Fewer than two request-line tokens, or an unknown method, gives 400 with uri null. For
        // example, "GET /v?x=1 HTTP/1.1" gives GET and passes "/v" to decodeUri; the query is
        // dropped.
        method = requestLine.length >= 2 ? MethodUtils.fromName(requestLine[0]) : null;
        if (method == null) {
            uri = null;
            response = StreamWebServer.newTextResponse(Status2.BAD_REQUEST, "BAD REQUEST: Syntax error.");
        } else {
            String target = requestLine[1];
            int query = target.indexOf('?');
            uri = StreamWebServer.decodeUri(query >= 0 ? target.substring(0, query) : target);
            try {
                response = server.requestHandler.handle(this);
            } catch (RuntimeException e) {
                response = StreamWebServer.newTextResponse(Status2.INTERNAL_ERROR, "SERVER INTERNAL ERROR: " + e.getMessage());
            }
        }
        // HEAD gets the headers only; a 400, where method is null, still gets its body.
        response.send(outputStream, method != MethodUtils.HEAD);
        // A body of unknown length (-1) can only end when the connection closes, and so can a
        // request that asked for Connection: close. The throw makes ClientConnection close the
        // socket.
        if (response.contentLength < 0 || "close".equalsIgnoreCase(headers.get("connection"))) {
            throw new SocketException("response sent, connection closes");
        }
    }

    /** The request line and headers up to the empty line, or null at the end of the stream. */
    private String readHead(byte[] buffer) throws IOException {
        int length = 0;
        while (length < MAX_HEADER_SIZE) {
            int b = inputStream.read();
            if (b < 0) {
                return null;
            }
            buffer[length++] = (byte) b;
            // Stops at CRLF CRLF or at LF LF. For example, "GET / HTTP/1.1\r\n\r\n" returns "GET /
            // HTTP/1.1" without the terminator.
            if (length >= 4 && buffer[length - 1] == '\n' && buffer[length - 2] == '\r'
                    && buffer[length - 3] == '\n' && buffer[length - 4] == '\r') {
                return new String(buffer, 0, length - 4, StandardCharsets.US_ASCII);
            }
            if (length >= 2 && buffer[length - 1] == '\n' && buffer[length - 2] == '\n') {
                return new String(buffer, 0, length - 2, StandardCharsets.US_ASCII);
            }
        }
        throw new SocketException("request header too large");
    }
}
