/*
 * Pairs a device with its list of services as a Thrift struct, with the device as field 1 and the
 * services as field 2. Read fills both by id and type and skips any other field. Write leaves out
 * either one when it is null.
 */
package app.cymeren.client;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

import fields.TField;
import fields.TList;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

/** A device with its services. */
public class DeviceServicePair {
    public static final TField DEVICE_FIELD = new TField("device", (byte) 12, (short) 1);
    /**
     * Type 15 is a Thrift list.
     */
    public static final TField SERVICES_FIELD = new TField("services", (byte) 15, (short) 2);

    public Device2 device;
    /**
     * Holds ServiceDescription elements, both when read and when written.
     */
    public List services;

    public DeviceServicePair() {
    }

    public DeviceServicePair(Device2 device, List services) {
        this.device = device;
        this.services = services;
    }

    public void read(ThriftProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // A new Device2 is made for each device field, so an earlier device is replaced, not
            // merged.
            if (field.id == 1 && field.type == 12) {
                device = new Device2();
                device.read(in);
            } else if (field.id == 2 && field.type == 15) {
                TList list = in.readListBegin();
                // Size the list from its header; each element is read in turn as a
                // ServiceDescription struct.
                services = new ArrayList(list.size);
                for (int i = 0; i < list.size; i++) {
                    ServiceDescription element = new ServiceDescription();
                    element.read(in);
                    services.add(element);
                }
                in.readListEnd();
            } else {
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }

    public void write(ThriftProtocol out) throws TException {
        out.writeStructBegin();
        if (device != null) {
            out.writeFieldBegin(DEVICE_FIELD);
            device.write(out);
            out.writeFieldEnd();
        }
        // A null list is left out, while an empty list is written with size 0.
        if (services != null) {
            out.writeFieldBegin(SERVICES_FIELD);
            // Element type 12 means the elements are structs.
            out.writeListBegin(new TList((byte) 12, services.size()));
            for (Object element : services) {
                ((ServiceDescription) element).write(out);
            }
            out.writeListEnd();
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }
}
