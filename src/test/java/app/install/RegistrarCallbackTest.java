/*
 * Follows discovery from RegistrarService to DeviceManager. The registrar is put in
 * NullTransport's client cache under amzn.reg, and an InstallServiceListener, registered as the
 * registrar's install callback, runs inside a SystemServiceHost. Adding an amzn.wp.install service
 * for a Fire TV through the registrar's discoveryManager must then put a DlnaRenderer named Living
 * Room Fire TV, aliased FireTVFling, into DeviceManager's otherDevices. The explorer,
 * InstallManager.callback and the found renderer are static or singleton state, so the finally
 * block takes them out again along with stopping the host and the inet transport.
 */
package app.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.cast.DeviceManager;
import app.cast.DlnaRenderer;
import app.cymeren.client.Device2;
import app.cymeren.client.Route;
import app.cymeren.client.ServiceDescription;
import app.cymeren.client.ServiceListener;
import app.discovery.Explorer;
import app.discovery.RegistrarService;
import app.dlna.bridge.DispatchAdapter;
import app.manager.DiscoveryManager2;
import app.platform.SystemServiceHost;
import app.transport.NullTransport;
import app.util.TestPlatform;
import evvivia.service.ServiceConfig;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RegistrarCallbackTest {
    @Test(timeout = 20000)
    public void aServiceFoundReachesTheInstallListenerAndBecomesAFlingRenderer() throws Exception {
        TestPlatform platform = TestPlatform.install();
        RegistrarService registrar = new RegistrarService();
        // Lookups of amzn.reg through the cache transport return this registrar instance.
        NullTransport.clientCache.put("amzn.reg", registrar);
        Explorer explorer = TestPlatform.explorer("test-explorer");
        // The explorer is registered under the id it was created with and removed in finally, so
        // later tests do not see it.
        DiscoveryManager2.explorers.put("test-explorer", explorer);
        // The callback service listens on this machine's channel; the registrar reaches it over 127.0.0.1.
        InstallServiceListener listener = new InstallServiceListener();
        // Only the description of the registered callback is kept; it becomes the service the
        // listener is configured for.
        ServiceDescription callback = registrar.registerCallback("install", "inet", 0, (short) 0, 0).description;
        // The callback's peer is this platform's own inet port, so the registrar reaches the
        // listener over loopback.
        listener.settings = new ServiceListener(callback, platform.peerAt("callback-uuid", platform.inet.getLocalRoute().unsecurePort));
        listener.settings.channel = "inet";
        // The listener is the only service the host starts.
        SystemServiceHost host = new SystemServiceHost(new ServiceConfig(new ArrayList(Arrays.asList(listener))), null);
        host.startServices();
        // The callback is set before the service is added and reset to null in finally.
        InstallManager.callback = new DispatchAdapter(15, null);
        DlnaRenderer found = null;
        try {
            // Registering the listener's settings with the registrar ties it to the registrar's
            // discovery events.
            registrar.addRegistrarListener(listener.settings);
            Device2 tv = new Device2("firetv-uuid", "Living Room Fire TV", 2);
            tv.addRoute(new Route("127.0.0.1", 1), "inet");
            // Adding the install service is the event that must travel through the callback and
            // end in a renderer.
            registrar.discoveryManager.addService(explorer, new ServiceDescription("amzn.wp.install", 0, (short) 1), tv);
            // Polls up to 300 × 20 ms = 6 s for the renderer to appear.
            for (int i = 0; i < 300 && found == null; i++) {
                // Iterating over a copy keeps another thread's additions to otherDevices from
                // disturbing the loop.
                for (Object renderer : new ArrayList(DeviceManager.getInstance().otherDevices)) {
                    if ("Living Room Fire TV".equals(((DlnaRenderer) renderer).friendlyName)) {
                        found = (DlnaRenderer) renderer;
                    }
                }
                Thread.sleep(20);
            }
            assertTrue("a renderer for the Fire TV", found != null);
            assertEquals("FireTVFling", found.alias);
        } finally {
            // The found renderer is taken out of the DeviceManager singleton, so later tests do
            // not see it.
            DeviceManager.getInstance().otherDevices.remove(found);
            InstallManager.callback = null;
            DiscoveryManager2.explorers.remove("test-explorer");
            host.stopServices();
            platform.inet.stop();
        }
    }
}
