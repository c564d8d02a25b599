/*
 * Decodes a struct whose field 1 is a list of service descriptions. Each element is read by a new
 * ServiceDescription and added in wire order. Only reading is defined.
 */
package app.cymeren.client;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

import fields.TField;
import fields.TList;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

/** A list of services (a Thrift struct). */
public class ServiceList {
    public static final TField LIST_FIELD = new TField("services", (byte) 15, (short) 1);

    public List services;

    public ServiceList() {
    }

    public void read(ThriftProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // services stays null when field 1 is absent and is an empty list when the header's
            // size is 0. A repeated field 1 replaces the earlier list rather than adding to it.
            if (field.id == 1 && field.type == 15) {
                TList list = in.readListBegin();
                services = new ArrayList(list.size);
                for (int i = 0; i < list.size; i++) {
                    // Each element gets its own new ServiceDescription, so entries never share
                    // state.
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
}
