/*
 * Holds one service's description and moves it to and from Thrift form. read fills sid,
 * accessLevel, version, security, flags and appData from ids 1 to 6. write sends them in the same
 * order and leaves out sid and appData when they are null. features and kind exist only in memory:
 * the copy constructor carries them, but read, write and sameAs never use them.
 */
package app.cymeren.client;

import org.apache.thrift.TException;

import fields.TField;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

/** A service of the platform: its id (sid), access level, version, security, flags and app data. */
public class ServiceDescription {
    private static final TField SID = new TField("sid", (byte) 11, (short) 1);
    private static final TField ACCESS_LEVEL = new TField("accessLevel", (byte) 8, (short) 2);
    private static final TField VERSION = new TField("version", (byte) 6, (short) 3);
    private static final TField SECURITY = new TField("security", (byte) 8, (short) 4);
    private static final TField FLAGS = new TField("flags", (byte) 8, (short) 5);
    private static final TField APP_DATA = new TField("appData", (byte) 11, (short) 6);

    public String sid;
    public int accessLevel;
    public short version;
    public int security;
    public int features;
    public int kind;
    public int flags;
    public String appData;
    public boolean[] isset = new boolean[4];

    public ServiceDescription() {
    }

    /**
     * security, flags, features and kind stay 0, and appData stays null.
     */
    public ServiceDescription(String sid, int accessLevel, short version) {
        this.sid = sid;
        this.accessLevel = accessLevel;
        this.version = version;
    }

    /**
     * The copy takes every value member, features and kind included. The String references are
     * shared, and since strings are immutable the two objects stay independent.
     */
    public ServiceDescription(ServiceDescription other) {
        this.sid = other.sid;
        this.accessLevel = other.accessLevel;
        this.version = other.version;
        this.security = other.security;
        this.features = other.features;
        this.kind = other.kind;
        this.flags = other.flags;
        this.appData = other.appData;
    }

    public void read(ThriftProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // Each id must arrive with its declared type: string 11, i32 8, i16 6. On a mismatch
            // the value is skipped and the member keeps its earlier value.
            if (field.id == 1 && field.type == 11) {
                sid = in.readString();
            } else if (field.id == 2 && field.type == 8) {
                accessLevel = in.readI32();
            } else if (field.id == 3 && field.type == 6) {
                // version is 16-bit on the wire and in memory, so it is read with readI16, not
                // readI32.
                version = in.readI16();
            } else if (field.id == 4 && field.type == 8) {
                security = in.readI32();
            } else if (field.id == 5 && field.type == 8) {
                flags = in.readI32();
            } else if (field.id == 6 && field.type == 11) {
                appData = in.readString();
            } else {
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }

    public void write(ThriftProtocol out) throws TException {
        out.writeStructBegin();
        if (sid != null) {
            out.writeFieldBegin(SID);
            out.writeString(sid);
            out.writeFieldEnd();
        }
        // Numeric members are always written. A reader using read gets 0 both for a zero that was
        // sent and for a field that was absent.
        out.writeFieldBegin(ACCESS_LEVEL);
        out.writeI32(accessLevel);
        out.writeFieldEnd();
        out.writeFieldBegin(VERSION);
        out.writeI16(version);
        out.writeFieldEnd();
        out.writeFieldBegin(SECURITY);
        out.writeI32(security);
        out.writeFieldEnd();
        out.writeFieldBegin(FLAGS);
        out.writeI32(flags);
        out.writeFieldEnd();
        if (appData != null) {
            out.writeFieldBegin(APP_DATA);
            out.writeString(appData);
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }

    /** Whether the other description holds the same values (a re-install with no change). */
    public boolean sameAs(ServiceDescription other) {
        // Compares exactly the six wire fields, using Objects.equals so that two null sids, or two
        // null appData, count as equal. A null other gives false. For example, two descriptions
        // that differ only in features or kind are the same here.
        return other != null && java.util.Objects.equals(sid, other.sid) && accessLevel == other.accessLevel
                && version == other.version && security == other.security && flags == other.flags
                && java.util.Objects.equals(appData, other.appData);
    }

    @Override
    public String toString() {
        // Only sid is printed, so descriptions that differ only in other fields look alike in
        // logs.
        return "Service(" + sid + ")";
    }
}
