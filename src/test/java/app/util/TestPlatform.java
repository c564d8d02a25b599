package app.util;

import java.util.ArrayList;
import java.util.List;

import app.cymeren.client.Device2;
import app.cymeren.client.RegistrarInterface;
import app.cymeren.client.Route;
import app.cymeren.client.ServiceDescription;
import app.cymeren.client.ServiceFilter;
import app.cymeren.client.ServiceInfo;
import app.cymeren.client.ServiceListener;
import app.platform2.Environment2;
import app.transport.CacheTransportFactory;
import app.transport.NullTransport;
import app.transport.TcpChannelFactory;
import app.transport.TransportFactory;
import helpers.ProtocolFactory;

/**
 * A platform for tests on 127.0.0.1: one "inet" channel, the "cache" transport for the services
 * held in NullTransport.clientCache, and a registrar there that knows the local services and the
 * peers it is told of.
 */
public final class TestPlatform extends Environment2 implements RegistrarInterface {
    public final TcpChannelFactory inet = new TcpChannelFactory("127.0.0.1", 0);
    /**
     * registerService appends here, and both getLocalRegisteredServices and getServicesByDevice
     * return this same list whatever device is asked about.
     */
    public final List<ServiceDescription> localServices = new ArrayList<>();
    /**
     * Filled only by peerAt; getConnectionInfo searches it by uuid and getKnownDevices returns it
     * whatever the filter.
     */
    public final List<Device2> peers = new ArrayList<>();

    public static TestPlatform install() {
        TestPlatform platform = new TestPlatform();
        platform.channels.put("inet", platform.inet);
        platform.factories.put("cache", new CacheTransportFactory());
        // clientCache is static, so it is cleared first to keep an earlier test's entries from
        // steering resolveService to the cache factory.
        NullTransport.clientCache.clear();
        NullTransport.clientCache.put("amzn.reg", platform);
        ProtocolFactory.localDevice = new Device2("phone-uuid", "Phone", 1);
        // Set last, once channels, factories and the local device are in place, so the published
        // instance is already fully wired.
        Environment2.instance = platform;
        return platform;
    }

    /** An explorer of that name that finds nothing itself (the tests tell discovery what it found). */
    public static app.discovery.Explorer explorer(final String name) {
        return new app.discovery.Explorer() {
            public String getName() {
                return name;
            }

            public void stop() {
            }

            public void clearDiscoveredDevices() {
            }
        };
    }

    public Device2 peerAt(String uuid, int port) {
        Device2 device = new Device2(uuid, "Fire TV", 2);
        device.addRoute(new Route("127.0.0.1", port), "inet");
        peers.add(device);
        return device;
    }

    @Override
    public TransportFactory resolveService(ServiceDescription description, String channel) {
        // Example: after install, sid amzn.reg is in clientCache, so the key is cache. An unknown
        // sid with channel inet uses inet as the key into factories. A null description with a
        // null channel gives null.
        String key = description != null && NullTransport.clientCache.containsKey(description.sid) ? "cache" : channel;
        return key == null ? null : (TransportFactory) factories.get(key);
    }

    @Override
    public ServiceInfo getConnectionInfo(String uuid) {
        ServiceInfo info = new ServiceInfo();
        info.sourceDevice = ProtocolFactory.getLocalDevice();
        // There is no break, so if several peers share the uuid the last one added wins; with no
        // match, destinationDevice stays unset.
        for (Device2 peer : peers) {
            if (peer.uuid.equals(uuid)) {
                info.destinationDevice = peer;
            }
        }
        return info;
    }

    @Override
    public List getLocalRegisteredServices() {
        return localServices;
    }

    @Override
    public Device2 getDevice(String uuid) {
        // The uuid is ignored: every lookup answers with the local device.
        return ProtocolFactory.getLocalDevice();
    }

    @Override
    public List getServicesByDevice(Device2 device) {
        return localServices;
    }

    @Override
    public List getKnownDevices(ServiceFilter filter) {
        return peers;
    }

    @Override
    public ServiceDescription registerService(ServiceDescription description, List explorerIds) {
        localServices.add(description);
        return description;
    }

    // The calls the tests do not make.
    public void deregisterService(ServiceDescription d) { }
    public ServiceListener registerCallback(String s, String n, int a, short v, int f) { return null; }
    public void deregisterCallback(ServiceListener l) { }
    public void search(ServiceDescription d, List e) { }
    public void searchAll(ServiceDescription d, List e, boolean f) { }
    public void cancelSearch(ArrayList e) { }
    public void addRegistrarListener(ServiceListener l) { }
    public void removeRegistrarListener(ServiceListener l) { }
    public void verifyConnectivity(List d) { }
    public List getFilteredServices(ServiceFilter f) { return null; }
    public List getAllServices() { return null; }
    public List getDevicesAndAllExplorerRoutes() { return null; }
    public ServiceInfo getConnectionInfo2(String id) { return null; }
    public void clearDiscoveredCache() { }
    public List getAvailableExplorers() { return null; }
    public void setDiscoverable(List e, int t, boolean d) { }
    public void registerDataExporter(ServiceDescription d, List e) { }
    public void deregisterDataExporter(ServiceDescription d) { }
    public void cymerenConsumerInit(String id) { }
    public String getAppId(String id) { return null; }
}
