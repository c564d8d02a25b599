/*
 * Template for a listening transport. Its final methods listen, acceptConnection, close and
 * interrupt forward to open, accept, flush and shutdown, which subclasses implement; open defaults
 * to doing nothing. The static scopeOf is a separate helper that wraps a background context's
 * coroutine context in a new CoroutineScope.
 */
package app.util2;

import java.io.IOException;

import org.apache.thrift.transport.TTransportException;

import app.channel.Channel;

/**
 * A server transport: open() starts listening, accept() waits for the next connection, flush()
 * closes it and shutdown() interrupts a waiting accept. listen/close/interrupt are the names the
 * service host calls them by.
 */
public abstract class ServerTransport {
    /** The coroutine scope of a background context (a name R8 put on this class). */
    public static kotlinx.coroutines.CoroutineScope scopeOf(dispatch.BackgroundContext context) {
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context.context);
    }

    public abstract Channel accept() throws IOException, TTransportException;

    public abstract void flush();

    public abstract void shutdown();

    public void open() {
    }

    /** accept() that never hands back null. */
    public final Channel acceptConnection() throws IOException, TTransportException {
        // A null from the subclass becomes a TTransportException, so a caller's accept loop leaves
        // through its exception path instead of receiving a null channel.
        Channel channel = accept();
        if (channel == null) {
            throw new TTransportException("accept() may not return NULL");
        }
        return channel;
    }

    public final void listen() throws TTransportException {
        open();
    }

    public final void close() {
        flush();
    }

    public final void interrupt() {
        shutdown();
    }
}
