/*
 * exec numbers each request, adds the connection to running and starts it on a new daemon thread
 * named with that number, starting at 1; closed takes it off the list. Daemon threads do not keep
 * the JVM alive, so open connections never block process exit.
 */
package androidx.recyclerview.widget;

import app.httpd.ClientConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Runs each client connection of the stream server on a thread of its own. */
public final class DefaultAsyncRunner {
    public final int kind;
    /** The connections that are running. */
    public final List<ClientConnection> running = Collections.synchronizedList(new ArrayList<>());
    private long requestCount;

    public DefaultAsyncRunner(int kind) {
        this.kind = kind;
    }

    public void exec(ClientConnection connection) {
        requestCount++;
        running.add(connection);
        Thread thread = new Thread(connection, "NanoHttpd Request Processor (#" + requestCount + ")");
        thread.setDaemon(true);
        thread.start();
    }

    public void closed(ClientConnection connection) {
        // Removing a connection that is not in the list leaves the list unchanged.
        running.remove(connection);
    }
}
