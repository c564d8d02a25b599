/*
 * One factory method that turns a Channel into the ThriftProtocol used over it.
 */
package app.protocol;

import app.channel.Channel;
import protocol.ThriftProtocol;

/** Makes the protocol a channel is read and written with. */
public interface ProtocolBuilder {
    ThriftProtocol createProtocol(Channel channel);
}
