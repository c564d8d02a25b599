package app.transport;

import org.apache.thrift.transport.TTransportException;

import app.channel.Channel;
import app.util.TransportPreferences;
import app.util2.ServerTransport;

import app.cymeren.client.Route;

/**
 * Endpoint that opens channels and maps between routes and their string header form.
 */
public interface ChannelFactory extends Endpoint, Transport {

    String describeEndpoint(ServerTransport serverTransport, boolean flag) throws TTransportException;

    Route getDefaultProtocol() throws TTransportException;

    Route resolveProtocol(String str) throws TTransportException;

    boolean isConnected();

    void setListener(TransportPreferences transportPreferences);

    Channel openChannel(ConnectionParams connectionParams) throws TTransportException;

    ServerTransport getServerTransport();

    ServerTransport getSecondaryServerTransport();

    Route createProtocol(String str, Channel channel);

    String encodeHeaders(Route route);

    Channel connect(ConnectionParams connectionParams) throws TTransportException;

    String readHeaders(Channel channel) throws TTransportException;
}
