/*
 * Reads the serviceAdded arguments from a Thrift protocol: the device and the service as structs,
 * and the explorer id as a string. Unmatched fields are skipped, and fields missing from the
 * message stay null.
 */
package discovery;

import org.apache.thrift.TException;

import app.cymeren.client.Device2;
import app.cymeren.client.ServiceDescription;
import fields.TField;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

/** The arguments of a registrar callback's serviceAdded: device (1), service (2), explorer (3). */
public class ServiceAddedArgs {
    public Device2 deviceId;
    public ServiceDescription serviceId;
    public String serviceType;

    public void read(ThriftProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 12) {
                deviceId = new Device2();
                deviceId.read(in);
            } else if (field.id == 2 && field.type == 12) {
                // Unlike remoteServicesFound, field 2 here is a single STRUCT, not a list.
                serviceId = new ServiceDescription();
                serviceId.read(in);
            } else if (field.id == 3 && field.type == 11) {
                serviceType = in.readString();
            } else {
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }
}
