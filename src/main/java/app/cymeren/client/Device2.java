/*
 * A platform device as a Thrift struct that can be read and written. Read loops over the fields
 * until the stop field and fills the members by id and type. Write emits the members in id order.
 * Only these six members go on the wire; sessionId and amazonDevType are never read or written
 * here.
 */
package app.cymeren.client;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TException;

import app.protocol.TMap;
import fields.TField;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

/** A device of the platform: uuid, name, type, version, account hint and routes by channel. */
public class Device2 {
    /**
     * Thrift field types: 11 is a string, 8 an i32, 13 a map.
     */
    private static final TField UUID = new TField("uuid", (byte) 11, (short) 1);
    private static final TField NAME = new TField("name", (byte) 11, (short) 2);
    private static final TField TYPE = new TField("type", (byte) 8, (short) 3);
    private static final TField VERSION = new TField("version", (byte) 8, (short) 4);
    private static final TField ACCOUNT_HINT = new TField("accountHint", (byte) 11, (short) 5);
    private static final TField ROUTES = new TField("routes", (byte) 13, (short) 6);

    public String uuid;
    public String name;
    public int type;
    public int version;
    public String accountHint;
    public String sessionId;
    public String amazonDevType;
    /**
     * Maps a channel name to its Route; it stays null until read or addRoute fills it.
     */
    public Map routes;

    public Device2() {
    }

    public Device2(String uuid, String name, int type) {
        this.uuid = uuid;
        this.name = name;
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Gives 0 both when there are no routes yet and when the map is empty.
     */
    public int getRoutesSize() {
        return routes == null ? 0 : routes.size();
    }

    /**
     * Creates the map on first use; a second route for the same channel replaces the first.
     */
    public void addRoute(Route route, String channel) {
        if (routes == null) {
            routes = new HashMap();
        }
        routes.put(channel, route);
    }

    /**
     * Fields missing from the input keep their earlier values, because read does not reset the
     * object.
     */
    public void read(ThriftProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // A known id with an unexpected type is skipped like an unknown field, so a type
            // mismatch does not throw.
            if (field.id == 1 && field.type == 11) {
                uuid = in.readString();
            } else if (field.id == 2 && field.type == 11) {
                name = in.readString();
            } else if (field.id == 3 && field.type == 8) {
                type = in.readI32();
            } else if (field.id == 4 && field.type == 8) {
                version = in.readI32();
            } else if (field.id == 5 && field.type == 11) {
                accountHint = in.readString();
            } else if (field.id == 6 && field.type == 13) {
                TMap map = in.readMapBegin();
                // Any earlier routes are dropped here. For example, a map of size 3 reads three
                // pairs, each a string key and then a Route struct.
                routes = new HashMap(2 * map.size);
                for (int i = 0; i < map.size; i++) {
                    String channel = in.readString();
                    Route route = new Route();
                    route.read(in);
                    routes.put(channel, route);
                }
                in.readMapEnd();
            } else {
                // Skipping keeps the reader in step with unknown fields.
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }

    /**
     * Null strings and a null route map are left out, while type and version are always written,
     * even when they are 0.
     */
    public void write(ThriftProtocol out) throws TException {
        out.writeStructBegin();
        if (uuid != null) {
            out.writeFieldBegin(UUID);
            out.writeString(uuid);
            out.writeFieldEnd();
        }
        if (name != null) {
            out.writeFieldBegin(NAME);
            out.writeString(name);
            out.writeFieldEnd();
        }
        out.writeFieldBegin(TYPE);
        out.writeI32(type);
        out.writeFieldEnd();
        out.writeFieldBegin(VERSION);
        out.writeI32(version);
        out.writeFieldEnd();
        if (accountHint != null) {
            out.writeFieldBegin(ACCOUNT_HINT);
            out.writeString(accountHint);
            out.writeFieldEnd();
        }
        if (routes != null) {
            out.writeFieldBegin(ROUTES);
            // The key type is 11, a string, and the value type 12, a struct, with one entry for
            // each route.
            out.writeMapBegin(new TMap((byte) 11, (byte) 12, routes.size()));
            // HashMap order sets the order of routes on the wire, so that order is not fixed.
            for (Object entry : routes.entrySet()) {
                Map.Entry route = (Map.Entry) entry;
                out.writeString((String) route.getKey());
                ((Route) route.getValue()).write(out);
            }
            out.writeMapEnd();
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }

    @Override
    public String toString() {
        return "Device(" + uuid + ", " + name + ")";
    }
}
