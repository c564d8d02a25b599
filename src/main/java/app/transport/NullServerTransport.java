/*
 * Server transport that cannot take connections: flush and shutdown do nothing and accept always
 * throws TTransportException. CacheTransportFactory hands out one shared instance.
 */
package app.transport;

import org.apache.thrift.transport.TTransportException;

import app.channel.Channel;
import app.util2.ServerTransport;

public final class NullServerTransport extends ServerTransport {
    @Override
    public final void flush() {
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final Channel accept() throws TTransportException {
        throw new TTransportException("Can't accept connections with this transport.");
    }
}
