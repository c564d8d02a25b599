/*
 * Reads the addServiceFilter arguments from a Thrift protocol: a string-to-string filter map and a
 * ServiceListener struct. Fields are matched by both id and type. A mismatched or unknown field is
 * skipped, and a field missing from the message leaves its member null.
 */
package discovery;

import java.util.HashMap;

import org.apache.thrift.TException;

import app.cymeren.client.ServiceListener;
import app.protocol.TMap;
import fields.TField;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

/** The arguments of addServiceFilter: the filter (field 1, a string map) and the listener (field 2). */
public class AddServiceFilterArgs {
    public HashMap filter;
    public ServiceListener listener;

    public void read(ThriftProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            // Type 0 is Thrift's STOP marker, which ends the struct.
            if (field.type == 0) {
                break;
            }
            // Type 13 is MAP. A field with the right id but the wrong type falls through to skip,
            // so it is ignored rather than rejected.
            if (field.id == 1 && field.type == 13) {
                TMap map = in.readMapBegin();
                // A capacity of twice the size keeps the entries under HashMap's default 0.75 load
                // factor without resizing. For example, 3 entries ask for 6, which gives a table
                // of 8 with a threshold of 6.
                filter = new HashMap(2 * map.size);
                for (int i = 0; i < map.size; i++) {
                    // The key is read before its value, matching the wire order of each entry.
                    String key = in.readString();
                    filter.put(key, in.readString());
                }
                in.readMapEnd();
            } else if (field.id == 2 && field.type == 12) {
                listener = new ServiceListener();
                listener.read(in);
            } else {
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }
}
