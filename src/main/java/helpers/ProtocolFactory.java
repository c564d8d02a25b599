/*
 * Static helpers for the platform's service layer: reading the shared local device, building
 * service descriptions, opening registrar connections and picking wire protocols. A connection is
 * built by getDeviceConnection and then connected by getRegistrarConnection, with its client
 * coming from LockPool kind 0. The other methods format devices for logs or grade a device's
 * access and reachability. All of them read localDevice, the one piece of shared state.
 */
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
 * The platform's lookups: this device, the registrar ("amzn.reg") and device manager
 * ("amzn.devicemanager") services, callback services ("wlink_cb_" ids) and the wire protocols
 * ("bp", the binary protocol, is the one this code has).
 */
public final class ProtocolFactory {
    public static final String REGISTRAR_SID = "amzn.reg";
    public static final String INSTALL_SID = "amzn.wp.install";
    public static final String DEVICE_MANAGER_SID = "amzn.devicemanager";
    /**
     * Shared by every method here; while it is null, every id lookup gives null.
     */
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
        // A random id is made on every call while no device is set, so two calls can differ; once
        // a device is set, its uuid comes back each time.
        return id != null ? id : java.util.UUID.randomUUID().toString();
    }

    public static String localDeviceKey() {
        return getLocalDeviceId();
    }

    public static boolean isLocalDevice(Device2 device) {
        // A null device or null uuid is never local, even when no local device is set and both ids
        // would be null.
        return device != null && device.uuid != null && device.uuid.equals(getLocalDeviceId());
    }

    public static boolean isCallbackService(ServiceDescription description) {
        // Matched by sid prefix only; a null description or sid gives false.
        return description != null && description.sid != null && description.sid.startsWith("wlink_cb_");
    }

    public static ServiceDescription registrarDescription() {
        return new ServiceDescription(REGISTRAR_SID, 0, (short) 1);
    }

    /** The description of this device's device manager service (DeviceManagerService). */
    public static ServiceDescription createCacheDescription() {
        return new ServiceDescription(DEVICE_MANAGER_SID, 0, (short) 1);
    }

    /** The service DeviceNotifier hands this device's services to: a peer's device manager (exchangeDeviceServices). */
    public static ServiceDescription installServiceDescription() {
        return createCacheDescription();
    }

    /** A connected connection to the registrar on this device. */
    public static DeviceConnection getRegistrarConnection() throws TException {
        DeviceConnection connection = getDeviceConnection();
        // Connects before returning, so callers get a live connection they are responsible for
        // closing; a failed connect propagates as TException.
        connection.connect();
        return connection;
    }

    public static DeviceConnection openRegistrarConnection() throws TException {
        return getRegistrarConnection();
    }

    /** A connection to the registrar on this device, not yet connected. */
    public static DeviceConnection getDeviceConnection() {
        // LockPool kind 0 makes this connection's client a registrar ServiceClient.
        return new DeviceConnection(getLocalDevice(), registrarDescription(), new LockPool(0));
    }

    public static boolean isSupportedProtocol(String name) {
        // A null name counts as the binary protocol, so callers that name none get it by default.
        return name == null || "bp".equals(name);
    }

    public static ThriftProtocol createProtocol(String name, Channel channel) {
        // Any other name yields null, which callers must check before use.
        return isSupportedProtocol(name) ? new ProtocolHandler(channel) : null;
    }

    public static ThriftProtocol findProtocol(String name, Channel channel) {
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

    public static String getLocalDeviceUuid() {
        return getLocalDeviceId();
    }

    /** The app data with the registering component's name added ("name" or "data;name"). */
    public static String appendRegistrar(String appData, String registrar) {
        // An empty appData is treated like null: ("", "r") gives "r", while ("a", "r") gives
        // "a;r".
        return appData == null || appData.isEmpty() ? registrar : appData + ";" + registrar;
    }

    public static String describeCallback(app.cymeren.client.ServiceListener callback) {
        // Format is sid@uuid/channel; a listener without a description prints null for the sid.
        return callback == null ? "null" : (callback.description == null ? null : callback.description.sid) + "@" + deviceToShortString(callback.device) + "/" + callback.channel;
    }

    public static String describeRoutes(Device2 device) {
        // Lists only the route keys, which are channel names, never the routes themselves; "{}"
        // when there are none.
        return device == null || device.routes == null ? "{}" : device.routes.keySet().toString();
    }

    public static String describe(Device2 device) {
        return deviceToString(device) + describeRoutes(device);
    }

    public static String describeBrief(Device2 device) {
        return deviceToShortString(device);
    }

    /**
     * The access a device has to this one's services: 3 for this device itself, 2 for a device of
     * the same account, 1 for any other.
     */
    public static int getAccessLevel(Device2 device, Device2 local) {
        // Identity is checked first, so the local device compared with itself gives 3 before
        // account hints are looked at.
        if (device != null && local != null && device.uuid != null && device.uuid.equals(local.uuid)) {
            return 3;
        }
        // Two null hints never match, since equals is called only on a non-null hint, so such
        // devices fall to 1.
        if (device != null && local != null && device.accountHint != null && device.accountHint.equals(local.accountHint)) {
            return 2;
        }
        return 1;
    }

    public static boolean hasAccess(ServiceDescription description, int level) {
        // A lower service level is more open: a service at 2 is reachable from levels 2 and 3 but
        // not from 1.
        return description.accessLevel <= level;
    }

    /** Devices the verifier does not check: this one and those without an id. */
    public static boolean shouldSkip(Device2 device) {
        return device == null || device.uuid == null || isLocalDevice(device);
    }

    /** Whether the device answers on the channel: a connection to its route opens in time. */
    public static boolean checkReachable(Device2 device, String channel, int timeout) {
        app.platform2.Environment2 environment = app.platform2.Environment2.getInstance();
        app.transport.ChannelFactory factory = environment == null ? null : environment.getChannelFactory(channel);
        // No channel factory, no device routes or no route for this channel gives false without
        // any connection attempt.
        if (factory == null || device == null || device.routes == null || device.routes.get(channel) == null) {
            return false;
        }
        app.transport.ConnectionParams params = new app.transport.ConnectionParams();
        params.route = (app.cymeren.client.Route) device.routes.get(channel);
        params.timeout = timeout;
        Channel transport = null;
        try {
            transport = factory.openChannel(params);
            transport.open();
            // Success means open returned within the timeout set in params; no data is exchanged.
            return true;
        } catch (Exception e) {
            // Every failure, timeouts included, reads as unreachable.
            return false;
        } finally {
            // The probe channel is closed on success as well as on failure.
            if (transport != null) {
                transport.close();
            }
        }
    }
}
