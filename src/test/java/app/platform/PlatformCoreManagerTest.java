package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetSocketAddress;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.cymeren.client.Device2;
import app.discovery.RegistrarService;
import app.platform2.ContextHolder;
import app.platform2.Environment2;
import app.platform2.PluginResolver;
import app.transport.CacheTransportFactory;
import app.transport.TcpChannelFactory;
import helpers.ProtocolFactory;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlatformCoreManagerTest {
    @Test(timeout = 20000)
    public void thePlatformServesOnLoopbackWhileStartedAndStopsListening() throws Exception {
        ProtocolFactory.localDevice = new Device2("phone-uuid", "Phone", 1);
        PlatformCoreManager platform = new PlatformCoreManager();
        TcpChannelFactory inet = new TcpChannelFactory("127.0.0.1", 0);
        CacheTransportFactory cache = new CacheTransportFactory();
        platform.channels.put("inet", inet);
        platform.factories.put("cache", cache);
        platform.configure(new PluginResolver(new ContextHolder(RuntimeEnvironment.getApplication())));
        assertSame(platform, Environment2.getInstance());
        RegistrarService registrar = platform.getRegistrar();
        assertNotNull(registrar);
        // The services it hosts are reached in-process; others over their channel.
        assertSame(cache, platform.resolveService(registrar.description, "inet"));
        assertEquals(1, platform.routers.size());

        platform.start();
        int port = inet.getDefaultProtocol().unsecurePort;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", port), 2000);
        }
        assertTrue(registrar.systemServices.containsKey(ProtocolFactory.DEVICE_MANAGER_SID));

        platform.stop();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", port), 2000);
            fail("still listening after stop");
        } catch (java.io.IOException expected) {
        } finally {
            Environment2.instance = null;
        }
    }
}
