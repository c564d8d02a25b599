package app.transport;

import app.channel.Channel;
import app.util2.ServerTransport;

/**
 * Endpoint that builds client and server transports from an int and a string argument.
 */
public interface TransportFactory extends Endpoint {

    Channel createClientTransport(int i, String str);

    ServerTransport createServerTransport(int i, String str);

    Channel createTransport(int i, String str);

    ServerTransport createServer(int i, String str);
}
