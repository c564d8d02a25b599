/*
 * Checks under Robolectric that starting discovery through the controller brings up a platform
 * core with the registry-listed plugin and a listening TCP channel, and that a TV reported with
 * the install service becomes a renderer with the expected alias. It then checks that a second
 * start replaces the core, keeps one network receiver, closes the old hash store and stops the old
 * port. The helpers poll shared static state (the platform holder, the device manager's list, the
 * application's receivers) because the platform starts on other threads. The finally block undoes
 * the explorer and plugin registrations and stops the platform.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.cast.DeviceManager;
import app.cast.DlnaRenderer;
import app.cast.FlingController;
import app.cymeren.client.Device2;
import app.cymeren.client.Route;
import app.cymeren.client.ServiceDescription;
import app.discovery.Explorer;
import app.install.InstallManager;
import app.manager.DiscoveryManager2;
import app.transport.TcpChannelFactory;
import helpers.ProtocolFactory;

/** The platform as FlingController starts it: Fire TV discovery through it, then a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlatformStartTest {
    /**
     * Polls every 20 ms, up to 250 times (about 5 s), for a started state whose core differs from
     * previous, so the restart waits for a new core rather than returning the old one; with
     * previous null, any non-null started core passes.
     */
    static PlatformCoreManager awaitStarted(PlatformCoreManager previous) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            Object core = PlatformHolder.manager.core;
            if (PlatformHolder.manager.state == PlatformState.STARTED && core != previous && InstallManager.adapter != null) {
                // Entering the lock blocks until whatever code holds it releases it, so the core
                // is returned only after that section has finished.
                synchronized (InstallManager.lock) {
                    // onBound has added its registrar listener.
                    return (PlatformCoreManager) core;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the platform did not start");
    }

    static DlnaRenderer awaitRenderer(String name) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            // Iterating over a copy keeps devices added by discovery threads from disturbing the
            // loop; every entry is cast to DlnaRenderer, so another type in the list would throw
            // ClassCastException.
            for (Object renderer : new ArrayList(DeviceManager.getInstance().otherDevices)) {
                if (name.equals(((DlnaRenderer) renderer).friendlyName)) {
                    return (DlnaRenderer) renderer;
                }
            }
            Thread.sleep(20);
            // Idling the main looper between polls lets work posted there by discovery run; after
            // 300 rounds the method returns null, which the caller's assertion reports.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return null;
    }

    /** The network state receivers registered with the application. */
    static int receivers() {
        int count = 0;
        // Only NetworkStateChangeListener receivers are counted; any other receivers the
        // application registers are ignored.
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof app.platform2.NetworkStateChangeListener) {
                count++;
            }
        }
        return count;
    }

    /** A plugin class listed in the registry. */
    public static class ListedPlugin implements app.platform2.PlatformPlugin {
    }

    /**
     * The timeout covers the whole test, both the first start and the restart waits.
     */
    @Test(timeout = 30000)
    public void startDiscoveryStartsThePlatformAndAFoundFireTvBecomesAFlingRenderer() throws Exception {
        Explorer explorer = app.util.TestPlatform.explorer("test-explorer");
        DiscoveryManager2.explorers.put("test-explorer", explorer);
        FlingController controller = FlingController.getInstance(RuntimeEnvironment.getApplication());
        // The plugin is listed by class name; findComponent below checks that the started core
        // holds an instance of it.
        app.plugin.PluginRegistry.plugins.add(ListedPlugin.class.getName());
        try {
            controller.startDiscovery();
            PlatformCoreManager core = awaitStarted(null);
            assertTrue("the listed plugin is loaded", core.findComponent(ListedPlugin.class) instanceof ListedPlugin);
            // The port is kept so that, after the restart, a connection attempt can show the old
            // listener has closed.
            int port = ((TcpChannelFactory) core.getChannelFactory("inet")).getLocalRoute().unsecurePort;
            assertNotNull("the local device has its inet route", ProtocolFactory.getLocalDevice().routes.get("inet"));

            Device2 tv = new Device2("firetv-uuid", "Living Room Fire TV", 2);
            tv.addRoute(new Route("127.0.0.1", 1), "inet");
            DlnaRenderer found;
            // A peer that connects and says nothing does not hold up the others.
            try (Socket silent = new Socket("127.0.0.1", port)) {
                // Adding the service through the registrar's discovery manager is what leads to
                // the renderer; the silent socket stays open through this and the wait, so the
                // renderer must appear while an idle connection sits on the channel.
                core.getRegistrar().discoveryManager.addService(explorer, new ServiceDescription("amzn.wp.install", 0, (short) 1), tv);
                found = awaitRenderer("Living Room Fire TV");
            }
            assertTrue("a renderer for the Fire TV", found != null);
            assertEquals("FireTVFling", found.alias);

            app.platform2.GenericAndroidPlatform android = (app.platform2.GenericAndroidPlatform) core.findComponent(app.platform2.GenericAndroidPlatform.class);
            // One receiver after the first start; the same count after the restart shows the
            // stopped platform removed its own rather than a second being added.
            assertEquals(1, receivers());
            assertNotNull("the hash store is open", android.hashStore.database);

            // A second start stops the running platform (its receivers and hash store) and starts a new one.
            controller.startDiscovery();
            assertNotSame(core, awaitStarted(core));
            assertEquals("the stopped platform's receivers are gone", 1, receivers());
            // Waiting up to 5 s for an empty task lets work queued earlier on the main scheduler
            // run before the hash store is checked.
            app.util.ThreadUtils.mainScheduler.submit(() -> { }).get(5, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals(null, android.hashStore.database);
            try (Socket socket = new Socket()) {
                // A successful 2 s connect fails the test; a refused or timed-out connect throws
                // IOException, the expected outcome.
                socket.connect(new InetSocketAddress("127.0.0.1", port), 2000);
                fail("the stopped platform still listens");
            } catch (java.io.IOException expected) {
            }
        } finally {
            DiscoveryManager2.explorers.remove("test-explorer");
            app.plugin.PluginRegistry.plugins.clear();
            com.fentalin.app.ui.AppStart.stopPlatform();
        }
    }
}
