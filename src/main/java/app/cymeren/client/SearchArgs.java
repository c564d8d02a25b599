/*
 * Decodes the arguments of search from a struct with the description at id 1 and a string list of
 * explorer ids at id 2. RegisterServiceArgs and RegisterDataExporterArgs inherit this same
 * reading. Fields that don't match by id and type are skipped.
 */
package app.cymeren.client;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

import fields.TField;
import fields.TList;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

/** Arguments of search: the services looked for and the explorers to search with. */
public class SearchArgs {
    public static final TField DESCRIPTION_FIELD = new TField("description", (byte) 12, (short) 1);
    public static final TField EXPLORER_IDS_FIELD = new TField("explorerIds", (byte) 15, (short) 2);

    public ServiceDescription description;
    public List explorerIds;

    public SearchArgs() {
    }

    public SearchArgs(ServiceDescription description, List explorerIds) {
        this.description = description;
        this.explorerIds = explorerIds;
    }

    public void read(ThriftProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // If field 1 comes twice, the later description replaces the earlier one. If it never
            // comes, description stays null.
            if (field.id == 1 && field.type == 12) {
                description = new ServiceDescription();
                description.read(in);
            } else if (field.id == 2 && field.type == 15) {
                TList list = in.readListBegin();
                // A list header with size 0 leaves explorerIds as an empty list, not null. When
                // field 2 is missing, it stays null.
                explorerIds = new ArrayList(list.size);
                for (int i = 0; i < list.size; i++) {
                    explorerIds.add(in.readString());
                }
                in.readListEnd();
            } else {
                // The skip consumes the whole unknown value, including nested structs or lists, so
                // the next readFieldBegin starts at a field boundary.
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }
}
