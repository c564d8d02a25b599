// Stand-in for a remote session with a connection that is flushed and closed once idle
// (app/billing/task/BillingTask case 2).
package session;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public class RemoteSession {
    /** Flushes without use after which the session counts as idle. */
    public static final int MAX_IDLE = 3;

    public Closeable connection;
    public int idleCount;

    public RemoteSession(Closeable connection) {
        this.connection = connection;
    }

    public void flush() throws IOException {
        if (connection instanceof Flushable) {
            ((Flushable) connection).flush();
        }
        idleCount++;
    }

    public boolean isIdle() {
        return idleCount >= MAX_IDLE;
    }

    public void close() throws IOException {
        if (connection != null) {
            connection.close();
            connection = null;
        }
    }
}
