/*
 * Adapts Java streams to the Channel transport: reads come from in, writes go to out, and
 * IOExceptions are rethrown as TTransportException. Either stream may be null, in which case only
 * that direction fails.
 */
package transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.thrift.transport.TTransportException;

import app.channel.Channel;

/** A channel over streams: reads from an input stream, writes to an output stream. */
public final class InputStreamTransport extends Channel {
    public final InputStream in;
    public final OutputStream out;

    public InputStreamTransport(InputStream in) {
        this(in, null);
    }

    public InputStreamTransport(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    /**
     * Always reports open, even with null streams, and because open and close do nothing, the
     * streams are never closed here.
     */
    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws TTransportException {
        if (in == null) {
            throw new TTransportException(TTransportException.NOT_OPEN, "Cannot read from null inputStream");
        }
        try {
            // May return fewer bytes than length, so callers that need exactly length bytes must
            // loop.
            int count = in.read(buffer, offset, length);
            if (count < 0) {
                // A result of -1 means the stream has ended, and it is reported as END_OF_FILE.
                throw new TTransportException(TTransportException.END_OF_FILE);
            }
            return count;
        } catch (IOException e) {
            // The IOException is kept as the cause.
            throw new TTransportException(TTransportException.UNKNOWN, e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws TTransportException {
        if (out == null) {
            throw new TTransportException(TTransportException.NOT_OPEN, "Cannot write to null outputStream");
        }
        try {
            out.write(buffer, offset, length);
        } catch (IOException e) {
            throw new TTransportException(TTransportException.UNKNOWN, e);
        }
    }
}
