/*
 * Adapts a Thrift TTransport to the method names the platform uses. Subclasses provide the real
 * I/O, while these defaults do nothing or return null. flush goes through flushBuffer, so a
 * subclass that sends data overrides flushBuffer.
 */
package app.channel;

import org.apache.thrift.TConfiguration;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * The platform's transport: a Thrift TTransport with the names its callers use (readAll of n
 * bytes, flushBuffer, setTimeout, getName, getAppId). flush() sends through flushBuffer().
 */
public abstract class Channel extends TTransport {
    /**
     * One configuration per channel, and getConfiguration always returns this same object.
     */
    private final TConfiguration configuration = new TConfiguration();

    /** Reads exactly length bytes into the start of buffer. */
    public int readAll(byte[] buffer, int length) throws TTransportException {
        // Uses TTransport's readAll at offset 0, which blocks until length bytes are read or
        // fails.
        return readAll(buffer, 0, length);
    }

    /**
     * By default this does nothing, so a flush sends nothing unless a subclass overrides it.
     */
    public void flushBuffer() throws TTransportException {
    }

    @Override
    public void flush() throws TTransportException {
        flushBuffer();
    }

    /**
     * By default this does nothing; a timeout takes effect only in subclasses that override it.
     */
    public void setTimeout(int timeout) {
    }

    public int getBytesRemaining() {
        return getBytesRemainingInBuffer();
    }

    public int getPosition() {
        return getBufferPosition();
    }

    /**
     * Null unless a subclass names the channel.
     */
    public String getName() {
        return null;
    }

    public String getAppId() {
        return null;
    }

    @Override
    public TConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Does nothing, so TConfiguration's message size limits are not applied on this channel.
     */
    @Override
    public void updateKnownMessageSize(long size) {
    }

    @Override
    public void checkReadBytesAvailable(long numBytes) {
    }
}
