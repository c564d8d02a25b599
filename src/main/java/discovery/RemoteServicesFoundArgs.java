/*
 * Reads the remoteServicesFound arguments from a Thrift protocol: a Device2 struct, a list of
 * ServiceDescription structs and an explorer id string. Fields are matched by id and type; unknown
 * or mistyped ones are skipped, and those absent from the message stay null.
 */
package discovery;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

import app.cymeren.client.Device2;
import app.cymeren.client.ServiceDescription;
import fields.TField;
import fields.TList;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

/**
 * The arguments of the device manager's remoteServicesFound: device (1), its services (2) and the
 * explorer that found them (3).
 */
public class RemoteServicesFoundArgs {
    public Device2 deviceId;
    public List serviceId;
    public String serviceType;

    public void read(ThriftProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // Type 12 is STRUCT; below, 15 is LIST and 11 is STRING.
            if (field.id == 1 && field.type == 12) {
                deviceId = new Device2();
                deviceId.read(in);
            } else if (field.id == 2 && field.type == 15) {
                TList list = in.readListBegin();
                // An empty list on the wire still yields an empty ArrayList, not null.
                serviceId = new ArrayList(list.size);
                for (int i = 0; i < list.size; i++) {
                    ServiceDescription element = new ServiceDescription();
                    element.read(in);
                    serviceId.add(element);
                }
                in.readListEnd();
            } else if (field.id == 3 && field.type == 11) {
                // Field 3, stored in serviceType, carries the id of the explorer that found the
                // services.
                serviceType = in.readString();
            } else {
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }
}
