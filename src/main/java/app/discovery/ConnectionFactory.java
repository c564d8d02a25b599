package app.discovery;

import protocol.ThriftProtocol;
import app.protocol.ProtocolBuilder;
import app.protocol.ProtocolHandler;
import app.channel.Channel;

public final class ConnectionFactory implements ProtocolBuilder {
    public boolean firstOption;
    public boolean secondOption;

    /**
     * Only type 3 sets the second option. The first option is always false from this constructor.
     */
    public ConnectionFactory(int i) {
        // only type 3 turns the second option on
        this(false, i == 3);
    }

    public ConnectionFactory(boolean z, boolean z1) {
        this.firstOption = z;
        this.secondOption = z1;
    }

    @Override
    public final ThriftProtocol createProtocol(Channel channel) {
        return new ProtocolHandler(channel, this.firstOption, this.secondOption);
    }
}
