/*
 * Placeholder channel that always reports itself open and treats open and close as no-ops, but
 * throws TTransportException on any read or write. It can therefore stand where a Channel is
 * required without carrying data.
 */
package app.transport;

import java.util.Hashtable;

import org.apache.thrift.transport.TTransportException;

import app.channel.Channel;

public final class NullTransport extends Channel {
    public static final Hashtable clientCache = new Hashtable();
    /**
     * Holds the string passed to the constructor; CacheTransportFactory passes its sid.
     */
    public String cacheKey;

    public NullTransport(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public final void close() {
    }

    @Override
    public final boolean isOpen() {
        return true;
    }

    @Override
    public final void open() {
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws TTransportException {
        throw new TTransportException("Should not be read!!");
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws TTransportException {
        throw new TTransportException("Should not be written to!!");
    }
}
