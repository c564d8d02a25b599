/*
 * Listens on a TCP server socket and hands each accepted connection out as a SocketTransport
 * channel. Binding happens in the constructor, so a successfully built instance is already
 * listening. Closing the socket ends both listening and any pending accept.
 */
package oe;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.apache.thrift.transport.TTransportException;

import app.channel.Channel;
import app.util2.ServerTransport;

/** A server transport on a TCP server socket bound to the given address (port 0: any free one). */
public class SocketServerTransport extends ServerTransport {
    public final ServerSocket serverSocket;

    public SocketServerTransport(String host, int port) throws TTransportException {
        try {
            serverSocket = new ServerSocket();
            // Set before bind, the only point where it takes effect, so a quickly restarted server
            // can reuse a recently used port.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(InetAddress.getByName(host), port));
        } catch (IOException e) {
            throw new TTransportException("Could not create ServerSocket on " + host + ":" + port, e);
        }
    }

    public int getPort() {
        // With port 0, this returns the port the system actually chose.
        return serverSocket.getLocalPort();
    }

    @Override
    public Channel accept() throws TTransportException {
        try {
            // Blocks until a peer connects; each accepted socket gets its own connected channel.
            return new SocketTransport(serverSocket.accept());
        } catch (IOException e) {
            throw new TTransportException(e);
        }
    }

    @Override
    public void flush() {
        shutdown();
    }

    @Override
    public void shutdown() {
        try {
            // Closing makes a blocked accept fail, which accept reports as TTransportException.
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }
}
