/*
 * Serves as both channel factory and transport factory for plain sockets on one host and port. Its
 * server transport is made lazily by start, which every server getter, the local route and client
 * transports call, and stop drops it. Routes travel as address:port text: encodeRoute writes it
 * and parseRoute reads it back.
 */
package app.transport;

import org.apache.thrift.transport.TTransportException;

import app.channel.Channel;
import app.cymeren.client.Route;
import app.util.TransportPreferences;
import app.util2.ServerTransport;
import oe.SocketServerTransport;
import oe.SocketTransport;

/**
 * The "inet" channel: plain TCP. Its server listens on the configured address (a setting: this
 * machine's 127.0.0.1 in tests), routes are "address:port" in headers. As the platform's "inet"
 * transport factory it also reaches the services on this device through its own server.
 */
public class TcpChannelFactory implements ChannelFactory, TransportFactory {
    public final String host;
    public final int port;
    public SocketServerTransport server;
    public TransportPreferences preferences;
    public PriorityConfig priorityConfig;

    public TcpChannelFactory(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public boolean isExternal() {
        return true;
    }

    @Override
    public Channel createClientTransport(int timeout, String sid) {
        // start runs first so that server is non-null; the client then dials the same host at the
        // port the server reports, so it reaches this factory's own server.
        start();
        return new SocketTransport(host, server.getPort(), timeout);
    }

    @Override
    public Channel createTransport(int timeout, String sid) {
        return createClientTransport(timeout, sid);
    }

    @Override
    public ServerTransport createServerTransport(int timeout, String sid) {
        return getServerTransport();
    }

    @Override
    public ServerTransport createServer(int timeout, String sid) {
        return getServerTransport();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getLabel() {
        return "inet";
    }

    @Override
    public PriorityConfig getPriorityConfig() {
        // Created on first request and reused afterwards, so every comparison sees the same
        // config.
        if (priorityConfig == null) {
            priorityConfig = new PriorityConfig();
        }
        return priorityConfig;
    }

    @Override
    public synchronized void start() {
        // A repeat start does nothing. If creating the server fails, the error is rethrown
        // unchecked and server stays null, so a later start tries again.
        if (server == null) {
            try {
                server = new SocketServerTransport(host, port);
            } catch (TTransportException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public synchronized void stop() {
        // Stopping when not started does nothing; after stop, the next getter starts a fresh
        // server.
        if (server != null) {
            server.shutdown();
            server = null;
        }
    }

    @Override
    public int compareTo(Object other) {
        // Order comes from priority configs alone; other must be an Endpoint or the cast throws.
        return getPriorityConfig().compareTo(((Endpoint) other).getPriorityConfig());
    }

    @Override
    public String describeEndpoint(ServerTransport serverTransport, boolean flag) {
        return encodeRoute(getLocalRoute());
    }

    @Override
    public Route getLocalRoute() {
        start();
        return new Route(host, server.getPort());
    }

    @Override
    public Route parseRoute(String text) throws TTransportException {
        int colon = text == null ? -1 : text.lastIndexOf(':');
        if (colon <= 0) {
            throw new TTransportException("Bad route: " + text);
        }
        try {
            // A port that is empty, non-numeric or beyond int range becomes a TTransportException
            // with the cause attached.
            return new Route(text.substring(0, colon), Integer.parseInt(text.substring(colon + 1)));
        } catch (NumberFormatException e) {
            throw new TTransportException("Bad route: " + text, e);
        }
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public void setTransportPreferences(TransportPreferences transportPreferences) {
        this.preferences = transportPreferences;
    }

    @Override
    public Channel openChannel(ConnectionParams params) throws TTransportException {
        // Only the route's ipv4 address and unsecure port are used; a missing route or address
        // fails before any socket is made.
        if (params.route == null || params.route.ipv4 == null) {
            throw new TTransportException("No route to connect to");
        }
        return new SocketTransport(params.route.ipv4, params.route.unsecurePort, params.timeout);
    }

    @Override
    public ServerTransport getServerTransport() {
        start();
        return server;
    }

    @Override
    public ServerTransport getSecondaryServerTransport() {
        return null;
    }

    @Override
    public Route routeFromMetadata(String metadata, Channel channel) {
        try {
            // Malformed metadata gives null rather than an exception, the same as absent metadata.
            return metadata == null ? null : parseRoute(metadata);
        } catch (TTransportException e) {
            return null;
        }
    }

    @Override
    public String encodeRoute(Route route) {
        return route == null ? null : route.ipv4 + ":" + route.unsecurePort;
    }

    @Override
    public Channel connect(ConnectionParams params) throws TTransportException {
        return openChannel(params);
    }

    @Override
    public String describeConnection(Channel channel) {
        return channel == null ? null : channel.getName();
    }
}
