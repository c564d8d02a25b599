/*
 * Gives each channel a new ProtocolHandler, the same reader that ServiceHost.ProtocolSource makes.
 */
package factories;

import app.channel.Channel;
import app.protocol.ProtocolHandler;
import protocol.ThriftProtocol;
import wire.ReaderFactory;

/** The binary protocol's factory. */
public final class WireProtocolFactory implements ReaderFactory {
    @Override
    public ThriftProtocol getProtocol(Channel channel) {
        return new ProtocolHandler(channel);
    }
}
