/*
 * Holds the criteria of a service query in Thrift form: an optional service id, an optional nested
 * device and an optional excludeLiteLink flag. The flag is optional only through isset[0], which
 * read sets and write checks. A filter whose flag was never read or marked therefore writes just
 * sid and device, whichever are non-null.
 */
package app.cymeren.client;

import org.apache.thrift.TException;

import fields.TField;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

/** Which services a query asks for: a service id on a device, and whether lite-link devices are left out (a Thrift struct). */
public class ServiceFilter {
    public static final TField SID_FIELD = new TField("sid", (byte) 11, (short) 1);
    public static final TField DEVICE_FIELD = new TField("device", (byte) 12, (short) 2);
    public static final TField EXCLUDE_LITE_LINK_FIELD = new TField("excludeLiteLink", (byte) 2, (short) 3);

    public String sid;
    public Device2 device;
    public boolean excludeLiteLink;

    public ServiceFilter() {
    }

    /**
     * isset[0] says whether excludeLiteLink was given. Code that sets excludeLiteLink directly
     * must also set isset[0], or write leaves the flag out.
     */
    public boolean[] isset = new boolean[1];

    public void read(ThriftProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 11) {
                sid = in.readString();
            } else if (field.id == 2 && field.type == 12) {
                // Device2.read must consume the nested struct through its own stop marker for this
                // loop to stay aligned.
                device = new Device2();
                device.read(in);
            } else if (field.id == 3 && field.type == 2) {
                excludeLiteLink = in.readBool();
                isset[0] = true;
            } else {
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }

    public void write(ThriftProtocol out) throws TException {
        out.writeStructBegin();
        if (sid != null) {
            out.writeFieldBegin(SID_FIELD);
            out.writeString(sid);
            out.writeFieldEnd();
        }
        if (device != null) {
            out.writeFieldBegin(DEVICE_FIELD);
            device.write(out);
            out.writeFieldEnd();
        }
        // Without isset[0] the flag is dropped even when it is true. With isset[0], a false value
        // is sent explicitly.
        if (isset[0]) {
            out.writeFieldBegin(EXCLUDE_LITE_LINK_FIELD);
            out.writeBool(excludeLiteLink);
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }
}
