/*
 * Runs registrar calls end to end over the test platform's inet transport. A server thread accepts
 * one connection, sends the accept response and has a DiscoveryProcessor answer requests on a
 * ProtocolHandler until processRequest returns false or throws. The test connects a
 * DeviceConnection with the registrar description to a peer at the local route's unsecure port and
 * checks each answer. Closing the connection ends the server thread, which is joined for at most 5
 * seconds.
 */
package discovery.rpc;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import app.cymeren.client.Device2;
import app.cymeren.client.Route;
import app.cymeren.client.ServiceClient;
import app.cymeren.client.ServiceDescription;
import app.cymeren.client.ServiceFilter;
import app.protocol.ProtocolHandler;
import app.transport.ServerTransportImpl;
import app.transport.TCymeRenTransport;
import app.util.DeviceConnection;
import app.util.TestPlatform;
import helpers.ProtocolFactory;
import pooling.LockPool;
import protocol.ThriftProtocol;

public class RegistrarRpcTest {
    private final TestPlatform platform = TestPlatform.install();

    @After
    public void tearDown() {
        platform.inet.stop();
    }

    @Test(timeout = 10000)
    public void registrarCallsReachTheProcessorOnThePeerAndAnswersComeBack() throws Exception {
        // This entry is registered before svc.echo, so the list below holds two services with
        // svc.echo at index 1.
        platform.localServices.add(ProtocolFactory.registrarDescription());
        ServerTransportImpl server = new ServerTransportImpl(platform.inet.getServerTransport(), "inet", false);
        Thread serving = new Thread(() -> {
            try {
                TCymeRenTransport accepted = (TCymeRenTransport) server.accept();
                accepted.writeAcceptResponse();
                ThriftProtocol protocol = new ProtocolHandler(accepted);
                DiscoveryProcessor processor = new DiscoveryProcessor(20, platform);
                while (processor.processRequest(protocol, protocol)) {
                }
            } catch (Exception endOfConnection) {
            }
        });
        serving.start();

        Device2 tv = platform.peerAt("tv-uuid", platform.inet.getLocalRoute().unsecurePort);
        DeviceConnection connection = new DeviceConnection(tv, ProtocolFactory.registrarDescription(), new LockPool(0));
        ServiceClient registrar = (ServiceClient) connection.connect();

        ServiceDescription echo = new ServiceDescription("svc.echo", 1, (short) 3);
        ServiceDescription registered = registrar.registerService(echo, Arrays.asList("inet"));
        assertEquals("svc.echo", registered.sid);
        // The third constructor argument, (short) 3, comes back as the registered version.
        assertEquals(3, registered.version);
        List services = registrar.getLocalRegisteredServices();
        assertEquals(2, services.size());
        assertEquals("svc.echo", ((ServiceDescription) services.get(1)).sid);
        List devices = registrar.getKnownDevices(new ServiceFilter());
        Device2 known = (Device2) devices.get(0);
        assertEquals("tv-uuid", known.uuid);
        assertEquals(tv.getRoutesSize(), known.getRoutesSize());
        assertEquals("127.0.0.1", ((Route) known.routes.get("inet")).ipv4);
        // getDevice answers phone-uuid for "any", not the peer's tv-uuid.
        assertEquals("phone-uuid", registrar.getDevice("any").uuid);

        connection.close();
        serving.join(5000);
    }
}
