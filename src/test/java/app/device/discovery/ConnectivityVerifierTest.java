/*
 * Plain JUnit test of the registrar's connectivity check. Two devices with inet routes are stored:
 * one on a port nobody listens on and one on a live ServerSocket. After verifyConnectivity, the
 * unreachable device must be removed and queued for a recheck, and the reachable one kept.
 * tearDown clears the static explorer maps and stops the inet channel.
 */
package app.device.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;

import app.cymeren.client.Device2;
import app.cymeren.client.Route;
import app.cymeren.client.ServiceDescription;
import app.discovery.RegistrarService;
import app.manager.DiscoveryManager2;
import app.util.TestPlatform;

public class ConnectivityVerifierTest {
    /**
     * Field order matters: install runs first, so the platform is in place when RegistrarService
     * is constructed on the next line.
     */
    private final TestPlatform platform = TestPlatform.install();
    private final RegistrarService registrar = new RegistrarService();

    /** The explorer a platform would load for the "inet" channel. */
    @After
    public void tearDown() {
        registrar.stopDiscovery();
        DiscoveryManager2.explorers.clear();
        DiscoveryManager2.explorerChannels.clear();
        platform.inet.stop();
    }

    private Device2 known(String uuid, int port) {
        // Both id and name are the uuid, and the only way to reach the device is its single inet
        // route on loopback.
        Device2 device = new Device2(uuid, uuid, 2);
        device.addRoute(new Route("127.0.0.1", port), "inet");
        // Adding a service under the device is what lets deviceStore.find return it by uuid.
        registrar.deviceStore.addService(new ServiceDescription("svc.tv", 1, (short) 1), device);
        return device;
    }

    @Test(timeout = 15000)
    public void aPeerThatStopsAnsweringIsReportedLostAndRecheckedLater() throws Exception {
        DiscoveryManager2.explorers.put("mdns", TestPlatform.explorer("mdns"));
        DiscoveryManager2.explorerChannels.put("mdns", Collections.singletonList("inet"));
        int closedPort;
        // Binding port 0 and closing the socket at once leaves a port that was free a moment ago,
        // so a connection to it is refused.
        try (ServerSocket probe = new ServerSocket(0)) {
            closedPort = probe.getLocalPort();
        }
        try (ServerSocket answering = new ServerSocket(0)) {
            Device2 gone = known("gone-uuid", closedPort);
            Device2 present = known("present-uuid", answering.getLocalPort());
            registrar.onStart();
            registrar.verifyConnectivity(Arrays.asList(gone, present));
            // Polls up to 200 times at 20 ms, about 4 s, for the removal; the 15 s test timeout
            // bounds everything.
            for (int i = 0; i < 200 && registrar.deviceStore.find("gone-uuid") != null; i++) {
                Thread.sleep(20);
            }
            assertNull(registrar.deviceStore.find("gone-uuid"));
            DeviceLostTracker lost = registrar.discoveryManager.connectivityVerifier.lostDispatcher;
            // The head of the lost-device queue must be a recheck of the removed uuid with
            // multiplier 1.
            PendingLostCheck recheck = (PendingLostCheck) lost.queue.peek();
            assertEquals("gone-uuid", recheck.uuid);
            assertEquals(1, recheck.multiplier);
            // The 200 ms pause gives any wrongful removal of the reachable device time to show
            // before it is checked.
            Thread.sleep(200);
            assertNotNull(registrar.deviceStore.find("present-uuid"));
        }
    }
}
