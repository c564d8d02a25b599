/*
 * Holds one way of reaching a device and moves it to and from Thrift form. read fills ipv4 and the
 * two ports from ids 1 to 3, write sends them back, and applyConfig copies only the ports from
 * another Route. Both ports are -1 until they are read, configured or set, and the two-argument
 * constructor leaves securePort at -1. macAddress, gateway and ssid are kept in memory only:
 * neither read nor write touches them.
 */
package app.cymeren.client;

import org.apache.thrift.TException;

import fields.TField;
import protocol.ThriftProtocol;
import util.ProtocolUtil;

/** How a device is reached on one channel: its address and ports (a Thrift struct). */
public class Route {
    private static final TField IPV4 = new TField("ipv4", (byte) 11, (short) 1);
    private static final TField UNSECURE_PORT = new TField("unsecurePort", (byte) 8, (short) 2);
    private static final TField SECURE_PORT = new TField("securePort", (byte) 8, (short) 3);

    public String ipv4;
    public int unsecurePort = -1;
    public int securePort = -1;

    /** Set on the local route found by the socket factory's lookup (app/billing/task/BillingTask). */
    public String macAddress;
    public String gateway;
    public String ssid;

    public Route() {
    }

    /** Takes the ports of the socket factory's configured route, when it has one. */
    public void applyConfig(Route config) {
        // A null config leaves both ports as they were, and ipv4 is never taken from the config.
        if (config != null) {
            unsecurePort = config.unsecurePort;
            securePort = config.securePort;
        }
    }

    public Route(String ipv4, int unsecurePort) {
        this.ipv4 = ipv4;
        this.unsecurePort = unsecurePort;
    }

    public void read(ThriftProtocol in) throws TException {
        in.readStructBegin();
        while (true) {
            TField field = in.readFieldBegin();
            // Type 0 is the stop marker that ends the struct.
            if (field.type == 0) {
                break;
            }
            // A field is taken only when both its id and its type match. Anything else is skipped
            // whole, so an unknown field cannot misalign the rest of the read.
            if (field.id == 1 && field.type == 11) {
                ipv4 = in.readString();
            } else if (field.id == 2 && field.type == 8) {
                unsecurePort = in.readI32();
            } else if (field.id == 3 && field.type == 8) {
                securePort = in.readI32();
            } else {
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }

    public void write(ThriftProtocol out) throws TException {
        out.writeStructBegin();
        // ipv4 is left off the wire when it is null. The ports are always written, so -1 is sent
        // as a value.
        if (ipv4 != null) {
            out.writeFieldBegin(IPV4);
            out.writeString(ipv4);
            out.writeFieldEnd();
        }
        out.writeFieldBegin(UNSECURE_PORT);
        out.writeI32(unsecurePort);
        out.writeFieldEnd();
        out.writeFieldBegin(SECURE_PORT);
        out.writeI32(securePort);
        out.writeFieldEnd();
        out.writeFieldStop();
        out.writeStructEnd();
    }

    @Override
    public String toString() {
        // A fresh Route prints as "Route(null:-1/-1)".
        return "Route(" + ipv4 + ":" + unsecurePort + "/" + securePort + ")";
    }
}
