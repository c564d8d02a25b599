/*
 * Server transport that forwards flush, open and shutdown to a wrapped server transport and leaves
 * accept to subclasses, which take connections from the wrapped transport and decorate them.
 */
package app.transport;

import app.util2.ServerTransport;

public abstract class WrappingTransport extends ServerTransport {
    public ServerTransport wrapped;

    public WrappingTransport(ServerTransport serverTransport) {
        this.wrapped = serverTransport;
    }

    @Override
    public final void flush() {
        this.wrapped.flush();
    }

    @Override
    public final void open() {
        this.wrapped.open();
    }

    @Override
    public final void shutdown() {
        this.wrapped.shutdown();
    }
}
