/*
 * Maps each Channel to the ThriftProtocol whose binary field libthrift calls, such as
 * ProtocolUtil.skip, operate on.
 */
package wire;

import app.channel.Channel;
import protocol.ThriftProtocol;

/** Makes the protocol a channel is read and written with (a Thrift protocol factory). */
public interface ReaderFactory {
    ThriftProtocol getProtocol(Channel channel);
}
