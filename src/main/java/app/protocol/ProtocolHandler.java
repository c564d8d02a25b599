/*
 * A thin ThriftProtocol subclass whose constructors pass the channel, and optionally the strict
 * read and write flags, to the superclass.
 */
package app.protocol;

import app.channel.Channel;
import protocol.ThriftProtocol;

/** The binary protocol over a channel (the default "bp" protocol). */
public class ProtocolHandler extends ThriftProtocol {
    public ProtocolHandler(Channel channel) {
        super(channel);
    }

    public ProtocolHandler(Channel channel, boolean strictRead, boolean strictWrite) {
        super(channel, strictRead, strictWrite);
    }
}
