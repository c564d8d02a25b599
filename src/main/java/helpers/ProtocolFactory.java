package helpers;

import org.apache.thrift.TException;

import app.channel.Channel;
import app.cymeren.client.Device2;
import app.cymeren.client.ServiceDescription;
import app.protocol.ProtocolHandler;
import app.util.DeviceConnection;
import pooling.LockPool;
import protocol.ThriftProtocol;

/**
 * The platform's lookups: this device, the registrar ("amzn.reg") and install
 * ("amzn.wp.install") services, callback services ("wlink_cb_" ids) and the wire protocols
 * ("bp", the binary protocol, is the one this code has).
 */
public final class ProtocolFactory {
    public static final String REGISTRAR_SID = "amzn.reg";
    public static final String INSTALL_SID = "amzn.wp.install";
    public static Device2 localDevice;

    private ProtocolFactory() {
    }

    public static synchronized Device2 getLocalDevice() {
        return localDevice;
    }

    public static String getLocalDeviceId() {
        Device2 device = getLocalDevice();
        return device == null ? null : device.uuid;
    }

    /** This device's id, or a fresh one while the platform has none. */
    public static String generateId() {
        String id = getLocalDeviceId();
        return id != null ? id : java.util.UUID.randomUUID().toString();
    }

    public static String localDeviceKey() {
        return getLocalDeviceId();
    }

    public static boolean isLocalDevice(Device2 device) {
        return device != null && device.uuid != null && device.uuid.equals(getLocalDeviceId());
    }

    public static boolean isCallbackService(ServiceDescription description) {
        return description != null && description.sid != null && description.sid.startsWith("wlink_cb_");
    }

    public static ServiceDescription registrarDescription() {
        return new ServiceDescription(REGISTRAR_SID, 0, (short) 1);
    }

    public static ServiceDescription installServiceDescription() {
        return new ServiceDescription(INSTALL_SID, 0, (short) 1);
    }

    /** A connected connection to the registrar on this device. */
    public static DeviceConnection getRegistrarConnection() throws TException {
        DeviceConnection connection = getDeviceConnection();
        connection.connect();
        return connection;
    }

    public static DeviceConnection openRegistrarConnection() throws TException {
        return getRegistrarConnection();
    }

    /** A connection to the registrar on this device, not yet connected. */
    public static DeviceConnection getDeviceConnection() {
        return new DeviceConnection(getLocalDevice(), registrarDescription(), new LockPool(0));
    }

    public static boolean isSupportedProtocol(String name) {
        return name == null || "bp".equals(name);
    }

    public static ThriftProtocol createProtocol(String name, Channel channel) {
        return isSupportedProtocol(name) ? new ProtocolHandler(channel) : null;
    }

    public static ThriftProtocol findProtocolFactory(String name, Channel channel) {
        return createProtocol(name, channel);
    }

    public static String getDeviceMetadata(Device2 device) {
        return device == null ? null : device.amazonDevType;
    }

    public static String deviceToString(Device2 device) {
        return device == null ? "null" : device.uuid + "(" + device.name + ")";
    }

    public static String deviceToShortString(Device2 device) {
        return device == null ? "null" : device.uuid;
    }
}
