/*
 * Decodes the arguments of setDiscoverable: the discoverable flag at id 1, the timeout as an i32
 * at id 2 and a string list of explorer ids at id 3. Fields that don't match are skipped.
 */
package app.cymeren.client;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

import fields.TField;
import fields.TList;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

/** Arguments of setDiscoverable. */
public class SetDiscoverableArgs {
    public static final TField DISCOVERABLE_FIELD = new TField("discoverable", (byte) 2, (short) 1);
    public static final TField TIMEOUT_FIELD = new TField("timeout", (byte) 8, (short) 2);
    public static final TField EXPLORER_IDS_FIELD = new TField("explorerIds", (byte) 15, (short) 3);

    public boolean discoverable;
    public int timeout;
    public List explorerIds;

    public SetDiscoverableArgs() {
    }

    /**
     * Its parameters come in a different order from both the wire ids and
     * RegistrarInterface.setDiscoverable, so callers must pass the timeout first and the flag
     * last.
     */
    public SetDiscoverableArgs(int timeout, List explorerIds, boolean discoverable) {
        this.timeout = timeout;
        this.explorerIds = explorerIds;
        this.discoverable = discoverable;
    }

    public void read(ThriftProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 2) {
                // When their fields are absent, discoverable stays false, timeout stays 0 and
                // explorerIds stays null.
                discoverable = in.readBool();
            } else if (field.id == 2 && field.type == 8) {
                timeout = in.readI32();
            } else if (field.id == 3 && field.type == 15) {
                TList list = in.readListBegin();
                // The header's size presizes the list. Elements are read as strings whatever
                // element type the header names, and a size of 0 gives an empty list.
                explorerIds = new ArrayList(list.size);
                for (int i = 0; i < list.size; i++) {
                    explorerIds.add(in.readString());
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
