/*
 * Decodes the arguments of searchAll: a service description struct at id 1, a list of explorer id
 * strings at id 2 and a boolean at id 3. Only read is defined here. The public descriptors give
 * the id and type of each argument.
 */
package app.cymeren.client;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

import fields.TField;
import fields.TList;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

/** Arguments of searchAll. */
public class SearchAllArgs {
    public static final TField DESCRIPTION_FIELD = new TField("description", (byte) 12, (short) 1);
    public static final TField EXPLORER_IDS_FIELD = new TField("explorerIds", (byte) 15, (short) 2);
    public static final TField FLAG_FIELD = new TField("flag", (byte) 2, (short) 3);

    public ServiceDescription description;
    public List explorerIds;
    public boolean flag;

    public SearchAllArgs() {
    }

    public SearchAllArgs(ServiceDescription description, List explorerIds, boolean flag) {
        this.description = description;
        this.explorerIds = explorerIds;
        this.flag = flag;
    }

    public void read(ThriftProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // A new ServiceDescription reads the nested struct up to its own stop marker, so this
            // loop resumes at the next argument.
            if (field.id == 1 && field.type == 12) {
                description = new ServiceDescription();
                description.read(in);
            } else if (field.id == 2 && field.type == 15) {
                TList list = in.readListBegin();
                // The size in the list header presizes the list and bounds the loop. A size of 0
                // gives an empty, non-null list. Elements are always read as strings, whatever
                // element type the header names.
                explorerIds = new ArrayList(list.size);
                for (int i = 0; i < list.size; i++) {
                    explorerIds.add(in.readString());
                }
                in.readListEnd();
            } else if (field.id == 3 && field.type == 2) {
                // flag stays false, and description and explorerIds stay null, when their fields
                // are absent.
                flag = in.readBool();
            } else {
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }
}
