/*
 * Base for channels that forward their operations to an inner channel, so subclasses override only
 * what they need, as BridgeTransport does with open(). close, flushBuffer and isOpen tolerate a
 * null inner channel, while the other forwarding methods assume one is set.
 */
package app.transport;

import org.apache.thrift.transport.TTransportException;

import app.channel.Channel;

public abstract class DelegatingTransport extends Channel {
    public Channel inner;

    public DelegatingTransport(Channel channel) {
        this.inner = channel;
    }

    @Override
    public void close() {
        if (this.inner == null) {
            return;
        }
        // Flushes before closing so buffered writes are attempted; a failed flush is ignored so
        // that the inner channel is still closed.
        try {
            this.inner.flushBuffer();
        } catch (Exception unused) {
        }
        this.inner.close();
    }

    @Override
    public final void setTimeout(int timeout) {
        this.inner.setTimeout(timeout);
    }

    @Override
    public void flushBuffer() throws TTransportException {
        if (this.inner == null) {
            return;
        }
        this.inner.flushBuffer();
    }

    @Override
    public final byte[] getBuffer() {
        return this.inner.getBuffer();
    }

    @Override
    public final int getBytesRemaining() {
        return this.inner.getBytesRemaining();
    }

    @Override
    public final int getPosition() {
        return this.inner.getPosition();
    }

    @Override
    public boolean isOpen() {
        if (this.inner == null) {
            return false;
        }
        return this.inner.isOpen();
    }

    // End of stream (type 4) is reported as -1 instead of an exception
    @Override
    public int read(byte[] buffer, int offset, int length) throws TTransportException {
        try {
            return this.inner.read(buffer, offset, length);
        } catch (TTransportException e) {
            if (e.getType() == 4) {
                return -1;
            }
            throw e;
        }
    }

    @Override
    public int readAll(byte[] buffer, int length) throws TTransportException {
        try {
            // Callers of readAll must also check for -1, because end of stream comes back as that
            // value rather than as an exception.
            return this.inner.readAll(buffer, length);
        } catch (TTransportException e) {
            if (e.getType() == 4) {
                return -1;
            }
            throw e;
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws TTransportException {
        this.inner.write(buffer, offset, length);
    }
}
