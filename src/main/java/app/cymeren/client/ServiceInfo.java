/*
 * Describes a connection between two devices in Thrift form. The source and destination devices
 * are nested structs at ids 1 and 2, sourceData is a string at id 3 and destinationData is an i32
 * at id 4. read fills whichever fields arrive. write leaves out the three reference members when
 * they are null but always sends destinationData.
 */
package app.cymeren.client;

import org.apache.thrift.TException;

import fields.TField;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

/** How to connect to a device: the local (source) and the remote (destination) device and data. */
public class ServiceInfo {
    public static final TField SOURCE_DEVICE_FIELD = new TField("sourceDevice", (byte) 12, (short) 1);
    public static final TField DESTINATION_DEVICE_FIELD = new TField("destinationDevice", (byte) 12, (short) 2);
    public static final TField SOURCE_DATA_FIELD = new TField("sourceData", (byte) 11, (short) 3);
    public static final TField DESTINATION_DATA_FIELD = new TField("destinationData", (byte) 8, (short) 4);

    public Device2 sourceDevice;
    public Device2 destinationDevice;
    public String sourceData;
    public int destinationData;
    public boolean[] isset = new boolean[1];

    public ServiceInfo() {
    }

    public void read(ThriftProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // Each device struct goes to a new Device2, whose read must stop at its own stop
            // marker so that the next field is read from the right place.
            if (field.id == 1 && field.type == 12) {
                sourceDevice = new Device2();
                sourceDevice.read(in);
            } else if (field.id == 2 && field.type == 12) {
                destinationDevice = new Device2();
                destinationDevice.read(in);
            } else if (field.id == 3 && field.type == 11) {
                sourceData = in.readString();
            } else if (field.id == 4 && field.type == 8) {
                // destinationData is an i32, unlike the string sourceData. A value of another type
                // at id 4 is skipped, and the member stays 0.
                destinationData = in.readI32();
            } else {
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }

    public void write(ThriftProtocol out) throws TException {
        out.writeStructBegin();
        if (sourceDevice != null) {
            out.writeFieldBegin(SOURCE_DEVICE_FIELD);
            sourceDevice.write(out);
            out.writeFieldEnd();
        }
        if (destinationDevice != null) {
            out.writeFieldBegin(DESTINATION_DEVICE_FIELD);
            destinationDevice.write(out);
            out.writeFieldEnd();
        }
        if (sourceData != null) {
            out.writeFieldBegin(SOURCE_DATA_FIELD);
            out.writeString(sourceData);
            out.writeFieldEnd();
        }
        // destinationData has no null or presence check, so 0 is sent when it was never set.
        out.writeFieldBegin(DESTINATION_DATA_FIELD);
        out.writeI32(destinationData);
        out.writeFieldEnd();
        out.writeFieldStop();
        out.writeStructEnd();
    }
}
