/*
 * Builds a ProtocolHandler over a given channel, using the strict read and strict write settings
 * held by the builder. Every protocol it creates gets the settings the builder has at that moment.
 */
package app.discovery;

import protocol.ThriftProtocol;
import app.protocol.ProtocolBuilder;
import app.protocol.ProtocolHandler;
import app.channel.Channel;

public final class BinaryProtocolBuilder implements ProtocolBuilder {
    public boolean strictRead;
    public boolean strictWrite;

    /**
     * Only type 3 sets strict write. Strict read is always false from this constructor.
     */
    public BinaryProtocolBuilder(int i) {
        // only type 3 turns strict write on
        this(false, i == 3);
    }

    /**
     * The fields are public and mutable. A change after construction affects only protocols
     * created afterwards.
     */
    public BinaryProtocolBuilder(boolean strictRead, boolean strictWrite) {
        this.strictRead = strictRead;
        this.strictWrite = strictWrite;
    }

    @Override
    public final ThriftProtocol createProtocol(Channel channel) {
        return new ProtocolHandler(channel, this.strictRead, this.strictWrite);
    }
}
