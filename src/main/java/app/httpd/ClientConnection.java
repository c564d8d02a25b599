/*
 * ServerListenerRunnable hands each accepted socket to server.connections.exec as one of these. It
 * keeps a single IHttpSession executing request after request on that socket until execute throws,
 * which happens when the client closes or a response must end the connection. Cleanup in finally
 * runs on every path.
 */
package app.httpd;

import app.evvivia.StreamWebServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/** Serves the requests of one client socket until either side closes it. */
public final class ClientConnection implements Runnable {
    public final StreamWebServer server;
    public final InputStream inputStream;
    public final Socket acceptSocket;

    public ClientConnection(StreamWebServer server, InputStream inputStream, Socket acceptSocket) {
        this.server = server;
        this.inputStream = inputStream;
        this.acceptSocket = acceptSocket;
    }

    @Override
    public void run() {
        OutputStream outputStream = null;
        try {
            outputStream = acceptSocket.getOutputStream();
            // One session is reused for every request on the socket; execute clears its headers
            // each time.
            IHttpSession session = new IHttpSession(server, inputStream, outputStream);
            while (!acceptSocket.isClosed()) {
                session.execute();
            }
        } catch (IOException e) {
            // The client went away or the response ended the connection.
        } finally {
            // The streams and socket are closed before server.connections is told, so the
            // connection is fully shut when the server drops it.
            StreamWebServer.closeQuietly(outputStream);
            StreamWebServer.closeQuietly(inputStream);
            StreamWebServer.closeQuietly(acceptSocket);
            server.connections.closed(this);
        }
    }
}
