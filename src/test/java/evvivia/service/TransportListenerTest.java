/*
 * Starts a SystemServiceHost whose only configured service is a RegistrarService, then talks to it
 * as a client over the test inet transport. The client registers svc.echo and reads back the
 * services and app id, and the test checks that the host holds exactly one active connection, for
 * amzn.reg. After close, the connection must leave activeConnections; the host and the inet
 * transport are stopped in finally even on failure.
 */
package evvivia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.cymeren.client.ServiceClient;
import app.cymeren.client.ServiceDescription;
import app.discovery.RegistrarService;
import app.platform.SystemServiceHost;
import app.transport.NullTransport;
import app.util.DeviceConnection;
import app.util.TestPlatform;
import helpers.ProtocolFactory;
import pooling.LockPool;

public class TransportListenerTest {
    @Test(timeout = 15000)
    public void theHostServesItsServicesOnTheChannelOneWorkerPerConnection() throws Exception {
        TestPlatform platform = TestPlatform.install();
        platform.appId = "com.fentalin.roku";
        RegistrarService registrar = new RegistrarService();
        NullTransport.clientCache.put("amzn.reg", registrar);
        // The ArrayList copy gives the config a growable list, not the fixed-size Arrays.asList
        // view.
        SystemServiceHost host = new SystemServiceHost(new ServiceConfig(new ArrayList(Arrays.asList(registrar))), registrar);
        host.startServices();
        try {
            DeviceConnection connection = new DeviceConnection(platform.peerAt("tv-uuid", platform.inet.getLocalRoute().unsecurePort),
                    ProtocolFactory.registrarDescription(), new LockPool(0));
            ServiceClient client = (ServiceClient) connection.connect();
            client.registerService(new ServiceDescription("svc.echo", 1, (short) 1), Arrays.asList("inet"));
            List services = client.getServicesByDevice(ProtocolFactory.getLocalDevice());
            List<String> ids = new ArrayList<>();
            for (Object service : services) {
                ids.add(((ServiceDescription) service).sid);
            }
            // The ids list is the failure message, showing which services came back.
            assertTrue(ids.toString(), ids.containsAll(Arrays.asList("amzn.reg", "svc.echo")));
            // The registering app is known by the id its connection announced.
            assertEquals("com.fentalin.roku", client.getAppId("svc.echo"));
            assertEquals(1, host.activeConnections.size());
            assertEquals("amzn.reg", ((ConnectionInfo) host.activeConnections.get(0)).serviceId);
            connection.close();
            // The closed connection can still be listed after close returns, so this polls up to
            // 100 times, 20 ms apart (about 2 seconds), before the final check.
            for (int i = 0; i < 100 && !host.activeConnections.isEmpty(); i++) {
                Thread.sleep(20);
            }
            assertTrue(host.activeConnections.isEmpty());
        } finally {
            host.stopServices();
            platform.inet.stop();
        }
    }
}
