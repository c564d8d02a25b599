/*
 * Binds server.serverSocket to server.port and records the outcome in hasBound or bindException.
 * After a successful bind, each accepted socket goes to server.connections as a new
 * ClientConnection, and the loop ends only once the server socket is closed.
 */
package app.httpd;

import app.evvivia.StreamWebServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Binds the server socket to the server's port, then accepts clients until it is closed. */
public final class ServerListenerRunnable implements Runnable {
    public final StreamWebServer server;
    /**
     * Both fields are volatile, so a value written here is visible to any other thread that reads
     * it.
     */
    public volatile boolean hasBound = false;
    public volatile IOException bindException;

    public ServerListenerRunnable(StreamWebServer server) {
        this.server = server;
    }

    @Override
    public void run() {
        try {
            server.serverSocket.bind(new InetSocketAddress(server.port));
            hasBound = true;
        } catch (IOException e) {
            bindException = e;
            // A failed bind returns at once, and no accept loop runs.
            return;
        }
        while (!server.serverSocket.isClosed()) {
            try {
                Socket socket = server.serverSocket.accept();
                server.connections.exec(new ClientConnection(server, socket.getInputStream(), socket));
            } catch (IOException e) {
                // accept fails once stop() closes the socket.
            }
        }
    }
}
