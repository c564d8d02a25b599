/*
 * The arguments of a registerCallback call. Read fills the five members by field id and type until
 * the stop field and skips any other field.
 */
package app.cymeren.client;

import org.apache.thrift.TException;

import fields.TField;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

/** Arguments of registerCallback: the callback service id, its name, security, version and flags. */
public class RegisterCallbackArgs {
    public static final TField SERVICE_ID_FIELD = new TField("serviceId", (byte) 11, (short) 1);
    public static final TField NAME_FIELD = new TField("name", (byte) 11, (short) 2);
    public static final TField SECURITY_FIELD = new TField("security", (byte) 8, (short) 3);
    /**
     * The version is an i16, type 6; the other numbers are i32, type 8.
     */
    public static final TField VERSION_FIELD = new TField("version", (byte) 6, (short) 4);
    public static final TField FLAGS_FIELD = new TField("flags", (byte) 8, (short) 5);

    public String serviceId;
    public String name;
    /**
     * The security value is an i32 on the wire.
     */
    public int security;
    public short version;
    public int flags;

    public RegisterCallbackArgs() {
    }

    public RegisterCallbackArgs(String serviceId, String name, int security, short version, int flags) {
        this.serviceId = serviceId;
        this.name = name;
        this.security = security;
        this.version = version;
        this.flags = flags;
    }

    /**
     * Fields that are absent keep their earlier values, since read clears nothing first.
     */
    public void read(ThriftProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 11) {
                serviceId = in.readString();
            } else if (field.id == 2 && field.type == 11) {
                name = in.readString();
            } else if (field.id == 3 && field.type == 8) {
                security = in.readI32();
            } else if (field.id == 4 && field.type == 6) {
                // The field is read as an i16 only when its type is 6; otherwise it is skipped
                // below.
                version = in.readI16();
            } else if (field.id == 5 && field.type == 8) {
                flags = in.readI32();
            } else {
                // Unknown ids and mismatched types are skipped to keep the reader in step.
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }
}
