/*
 * Combines Endpoint and Transport into the contract for a channel-making transport. It gives the
 * local route and converts routes to and from strings and metadata. It opens or connects channels
 * from ConnectionParams, exposes a primary and a secondary server transport, and describes
 * endpoints and connections as strings.
 */
package app.transport;

import org.apache.thrift.transport.TTransportException;

import app.channel.Channel;
import app.util.TransportPreferences;
import app.util2.ServerTransport;

import app.cymeren.client.Route;

public interface ChannelFactory extends Endpoint, Transport {

    String describeEndpoint(ServerTransport serverTransport, boolean flag) throws TTransportException;

    Route getLocalRoute() throws TTransportException;

    Route parseRoute(String text) throws TTransportException;

    boolean isConnected();

    void setTransportPreferences(TransportPreferences transportPreferences);

    Channel openChannel(ConnectionParams connectionParams) throws TTransportException;

    ServerTransport getServerTransport();

    ServerTransport getSecondaryServerTransport();

    Route routeFromMetadata(String metadata, Channel channel);

    String encodeRoute(Route route);

    Channel connect(ConnectionParams connectionParams) throws TTransportException;

    String describeConnection(Channel channel) throws TTransportException;
}
