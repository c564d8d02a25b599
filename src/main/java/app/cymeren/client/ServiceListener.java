/*
 * Names a callback endpoint in Thrift form: the callback service's description (id 1), the device
 * it runs on (id 2) and a channel string (id 3). read and write hand the nested structs to
 * ServiceDescription and Device2. write leaves out any null member, so a listener built with the
 * two-argument constructor is sent without a channel.
 */
package app.cymeren.client;

import org.apache.thrift.TException;

import fields.TField;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

/** A callback reference: the callback service's description, the device it lives on and the channel it is reached on. */
public class ServiceListener {
    public static final TField DESCRIPTION_FIELD = new TField("description", (byte) 12, (short) 1);
    public static final TField DEVICE_FIELD = new TField("device", (byte) 12, (short) 2);
    public static final TField CHANNEL_FIELD = new TField("channel", (byte) 11, (short) 3);

    public ServiceDescription description;
    public Device2 device;
    public String channel;

    public ServiceListener() {
    }

    public ServiceListener(ServiceDescription description, Device2 device) {
        this.description = description;
        this.device = device;
    }

    public void read(ThriftProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // Both nested fields must carry type 12. A description or device sent under another
            // type is skipped and stays null.
            if (field.id == 1 && field.type == 12) {
                description = new ServiceDescription();
                description.read(in);
            } else if (field.id == 2 && field.type == 12) {
                device = new Device2();
                device.read(in);
            } else if (field.id == 3 && field.type == 11) {
                channel = in.readString();
            } else {
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }

    public void write(ThriftProtocol out) throws TException {
        out.writeStructBegin();
        // Each nested struct is written between writeFieldBegin and writeFieldEnd, matching the
        // readFieldBegin and readFieldEnd pair around it in read.
        if (description != null) {
            out.writeFieldBegin(DESCRIPTION_FIELD);
            description.write(out);
            out.writeFieldEnd();
        }
        if (device != null) {
            out.writeFieldBegin(DEVICE_FIELD);
            device.write(out);
            out.writeFieldEnd();
        }
        // channel is the only plain string here, and like the structs it is sent only when it is
        // non-null.
        if (channel != null) {
            out.writeFieldBegin(CHANNEL_FIELD);
            out.writeString(channel);
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }
}
