package app.util;

import java.util.ArrayList;
import java.util.List;

import app.cymeren.client.Device2;
import app.cymeren.client.RegistrarInterface;
import app.cymeren.client.Route;
import app.cymeren.client.ServiceDescription;
import app.cymeren.client.ServiceInfo;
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
    public final List<ServiceDescription> localServices = new ArrayList<>();
    public final List<Device2> peers = new ArrayList<>();

    public static TestPlatform install() {
        TestPlatform platform = new TestPlatform();
        platform.channels.put("inet", platform.inet);
        platform.factories.put("cache", new CacheTransportFactory());
        NullTransport.clientCache.clear();
        NullTransport.clientCache.put("amzn.reg", platform);
        ProtocolFactory.localDevice = new Device2("phone-uuid", "Phone", 1);
        Environment2.instance = platform;
        return platform;
    }

    public Device2 peerAt(String uuid, int port) {
        Device2 device = new Device2(uuid, "Fire TV", 2);
        device.addRoute(new Route("127.0.0.1", port), "inet");
        peers.add(device);
        return device;
    }

    @Override
    public TransportFactory resolveService(ServiceDescription description, String channel) {
        String key = description != null && NullTransport.clientCache.containsKey(description.sid) ? "cache" : channel;
        return key == null ? null : (TransportFactory) factories.get(key);
    }

    @Override
    public ServiceInfo getConnectionInfo(String uuid) {
        ServiceInfo info = new ServiceInfo();
        info.sourceDevice = ProtocolFactory.getLocalDevice();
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
        return ProtocolFactory.getLocalDevice();
    }
}
