/*
 * Endpoint that creates client channels and server transports for a given timeout and sid;
 * CacheTransportFactory implements it with placeholders.
 */
package app.transport;

import app.channel.Channel;
import app.util2.ServerTransport;

public interface TransportFactory extends Endpoint {

    Channel createClientTransport(int timeout, String sid);

    ServerTransport createServerTransport(int timeout, String sid);

    Channel createTransport(int timeout, String sid);

    ServerTransport createServer(int timeout, String sid);
}
