/*
 * Accepts from the wrapped server transport and returns each connection as an already opened
 * server-mode BridgeTransport, so the peer's device, if one was sent, is read before the caller
 * gets the channel.
 */
package app.transport;

import java.io.IOException;

import org.apache.thrift.transport.TTransportException;

import app.channel.Channel;
import app.util2.ServerTransport;

public final class ClientTransportFactory extends WrappingTransport {
    public ClientTransportFactory(ServerTransport serverTransport) {
        super(serverTransport);
    }

    @Override
    public final Channel accept() throws IOException, TTransportException {
        Channel channel = this.wrapped.acceptConnection();
        BridgeTransport bridgeTransport = new BridgeTransport(channel, null, true);
        bridgeTransport.open();
        return bridgeTransport;
    }
}
