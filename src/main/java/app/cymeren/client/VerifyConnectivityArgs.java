/*
 * Decodes the arguments of verifyConnectivity. Field 1 is a list of device structs, each read by a
 * new Device2 and gathered into target.
 */
package app.cymeren.client;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

import fields.TField;
import fields.TList;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

/** Arguments of verifyConnectivity: the devices to check. */
public class VerifyConnectivityArgs {
    /**
     * The wire name is "target", matching the member, although the constant is called
     * DEVICES_FIELD.
     */
    public static final TField DEVICES_FIELD = new TField("target", (byte) 15, (short) 1);

    public List target;

    public VerifyConnectivityArgs() {
    }

    public void read(ThriftProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 15) {
                TList list = in.readListBegin();
                // target stays null when field 1 is missing. Elements are read as device structs
                // whatever element type the list header gives.
                target = new ArrayList(list.size);
                for (int i = 0; i < list.size; i++) {
                    Device2 element = new Device2();
                    element.read(in);
                    target.add(element);
                }
                in.readListEnd();
            } else {
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }
}
