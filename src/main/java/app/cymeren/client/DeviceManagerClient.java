/*
 * Hands this device and its services to a peer's device manager as one blocking Thrift call,
 * exchangeDeviceServices. The request is written and flushed, and then the reply is read on the
 * same protocol. An exception reply is thrown after its message is closed.
 */
package app.cymeren.client;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

import ads.container.TMessage;
import app.channel.Channel;
import fields.TField;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

/**
 * Client of a device's device manager service ("amzn.devicemanager"): install hands it this
 * device and its services (its exchangeDeviceServices call), as DeviceNotifier does when a peer
 * answers that it does not know this device (505).
 */
public final class DeviceManagerClient implements InstallService {
    /**
     * The pair is field 1, a struct, and the channel is field 2, a string.
     */
    private static final TField PAIR_FIELD = new TField("deviceServices", (byte) 12, (short) 1);
    private static final TField CHANNEL_FIELD = new TField("channel", (byte) 11, (short) 2);

    public final ThriftProtocol protocol;
    /**
     * Incremented before each call, so the first call sends 1.
     */
    public int seqId;

    public DeviceManagerClient(ThriftProtocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public void install(DeviceServicePair services, String channel) throws TException {
        // Type 1 is a call, so the peer answers with a reply or an exception.
        protocol.writeMessageBegin(new TMessage((byte) 1, ++seqId, "exchangeDeviceServices"));
        protocol.writeStructBegin();
        protocol.writeFieldBegin(PAIR_FIELD);
        services.write(protocol);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(CHANNEL_FIELD);
        protocol.writeString(channel);
        protocol.writeFieldEnd();
        protocol.writeFieldStop();
        protocol.writeStructEnd();
        protocol.writeMessageEnd();
        ((Channel) protocol.transport).flush();
        TMessage reply = protocol.readMessageBegin();
        if (reply.type == 3) {
            TApplicationException x = TApplicationException.readFrom(protocol.binary);
            protocol.readMessageEnd();
            throw x;
        }
        // The peer's own device and services in the reply are not used here.
        ProtocolUtil.skip(protocol, (byte) 12);
        protocol.readMessageEnd();
    }
}
