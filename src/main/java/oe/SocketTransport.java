/*
 * A Thrift-style channel over one TCP socket. It is built either from an accepted socket, which is
 * usable at once, or from host, port and timeout, which wait for open. Both paths end in streams,
 * which caches the socket's input and output streams that read, write and flushBuffer use. Any I/O
 * failure is rethrown as TTransportException with a type: NOT_OPEN, UNKNOWN or END_OF_FILE.
 */
package oe;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.apache.thrift.transport.TTransportException;

import app.channel.Channel;

/** A channel over a TCP socket: a connected one (accepted) or one that open() connects. */
public class SocketTransport extends Channel {
    public Socket socket;
    /**
     * Used as both connect and read timeout; 0 means wait indefinitely.
     */
    public int socketTimeout;
    public final String host;
    public final int port;
    private InputStream in;
    private OutputStream out;

    public SocketTransport(Socket socket) throws TTransportException {
        this.socket = socket;
        this.host = socket.getInetAddress().getHostAddress();
        this.port = socket.getPort();
        // Fetching the streams here means an accepted transport can read and write without calling
        // open.
        streams();
    }

    /**
     * No socket exists yet; open must be called before any read or write.
     */
    public SocketTransport(String host, int port, int timeout) {
        this.host = host;
        this.port = port;
        this.socketTimeout = timeout;
    }

    private void streams() throws TTransportException {
        try {
            in = socket.getInputStream();
            out = socket.getOutputStream();
        } catch (IOException e) {
            // A half-set-up socket is closed before the failure is reported.
            close();
            throw new TTransportException(TTransportException.NOT_OPEN, e);
        }
    }

    @Override
    public boolean isOpen() {
        // True only for a socket that has connected and not been closed since.
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    @Override
    public void open() throws TTransportException {
        // Calling open on an accepted or already opened transport fails instead of replacing its
        // socket.
        if (isOpen()) {
            throw new TTransportException(TTransportException.ALREADY_OPEN, "Socket already connected.");
        }
        try {
            // A fresh socket on every open, so a closed transport can be reopened.
            socket = new Socket();
            socket.setSoTimeout(socketTimeout);
            // The connect wait is bounded by the same timeout as reads.
            socket.connect(new InetSocketAddress(host, port), socketTimeout);
        } catch (IOException e) {
            close();
            throw new TTransportException(TTransportException.NOT_OPEN, e);
        }
        // Streams are taken only after a successful connect.
        streams();
    }

    @Override
    public void close() {
        // The socket and cached streams stay assigned after close; later reads or writes fail from
        // the closed streams as UNKNOWN.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws TTransportException {
        if (in == null) {
            throw new TTransportException(TTransportException.NOT_OPEN, "Cannot read from null inputStream");
        }
        int count;
        try {
            // May return fewer bytes than length; callers must loop for a full buffer.
            count = in.read(buffer, offset, length);
        } catch (IOException e) {
            throw new TTransportException(TTransportException.UNKNOWN, e);
        }
        // A read of -1 means the peer closed its end, reported as END_OF_FILE.
        if (count < 0) {
            throw new TTransportException(TTransportException.END_OF_FILE, "Socket is closed by peer.");
        }
        return count;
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

    @Override
    public void flushBuffer() throws TTransportException {
        if (out == null) {
            throw new TTransportException(TTransportException.NOT_OPEN, "Cannot flush null outputStream");
        }
        try {
            out.flush();
        } catch (IOException e) {
            throw new TTransportException(TTransportException.UNKNOWN, e);
        }
    }

    @Override
    public void setTimeout(int timeout) {
        // Stored so that a later open uses it as well.
        socketTimeout = timeout;
        // Also applied at once to a live socket; errors there are ignored.
        if (socket != null) {
            try {
                socket.setSoTimeout(timeout);
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public String getName() {
        return host + ":" + port;
    }
}
