/*
 * Runs DeviceConnection against a ServerTransportImpl on the test platform's own inet port, the
 * peer being a Device2 that peerAt points at that port. One test completes a handshake and echoes
 * a Thrift string, while the server side reports the caller's device uuid, service id and channel.
 * Another shows that a service the server does not hold is refused twice before connect throws
 * WPTException with a equal to -1. The last stops the transport first, so the only channel is
 * unreachable and connect fails with a equal to 1. setUp builds a fresh platform and server for
 * each test, and tearDown stops the inet transport.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.amazon.whisperlink.exception.WPTException;

import app.channel.Channel;
import app.cymeren.client.Device2;
import app.cymeren.client.ServiceDescription;
import app.cymeren.client.ServiceListener;
import app.protocol.ProtocolHandler;
import app.transport.ServerTransportImpl;
import app.transport.TCymeRenTransport;
import pooling.LockPool;
import protocol.ThriftProtocol;

public class DeviceConnectionTest {
    private TestPlatform platform;
    private ServerTransportImpl server;

    @Before
    public void setUp() {
        platform = TestPlatform.install();
        server = new ServerTransportImpl(platform.inet.getServerTransport(), "inet", false);
    }

    @After
    public void tearDown() {
        platform.inet.stop();
    }

    private DeviceConnection connectionTo(String sid) {
        // The peer is this same platform, reached over loopback on its own inet port.
        Device2 peer = platform.peerAt("tv-uuid", platform.inet.getLocalRoute().unsecurePort);
        // The identity wrapper means connect returns the raw ThriftProtocol.
        return new DeviceConnection(new ServiceListener(new ServiceDescription(sid, 0, (short) 1), peer), protocol -> protocol);
    }

    @Test(timeout = 10000)
    public void connectCompletesTheHandshakeAndCarriesCalls() throws Exception {
        platform.localServices.add(new ServiceDescription("svc.echo", 0, (short) 1));
        // The server side runs asynchronously; checked exceptions are wrapped, so seen.get
        // rethrows them and fails the test.
        CompletableFuture<String> seen = CompletableFuture.supplyAsync(() -> {
            try {
                TCymeRenTransport accepted = (TCymeRenTransport) server.accept();
                // The accept response is written before the first read, so the client's connect
                // can finish and send hello.
                accepted.writeAcceptResponse();
                ThriftProtocol in = new ProtocolHandler(accepted);
                String request = in.readString();
                in.writeString("echo:" + request);
                // The flush pushes the echo out so the client's readString can return.
                in.getTransport().flush();
                return accepted.device.uuid + " " + accepted.serviceInfo.sid + " " + accepted.channelName;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        DeviceConnection connection = connectionTo("svc.echo");
        ThriftProtocol client = (ThriftProtocol) connection.connect();
        // inet is the only route the peer has, so it is the chosen channel.
        assertEquals("inet", connection.mChannelId);
        client.writeString("hello");
        client.getTransport().flush();
        assertEquals("echo:hello", client.readString());
        // The server saw the local device phone-uuid asking for svc.echo on inet; the wait is at
        // most 5 s.
        assertEquals("phone-uuid svc.echo inet", seen.get(5, TimeUnit.SECONDS));
        connection.close();
    }

    @Test(timeout = 10000)
    public void unauthorizedServiceIsRetriedOnceThenFails() throws Exception {
        AtomicInteger refused = new AtomicInteger();
        Thread serving = new Thread(() -> {
            // Two accepts are served, the first attempt and one retry; each refused handshake
            // throws from accept and is counted.
            for (int i = 0; i < 2; i++) {
                try {
                    Channel accepted = server.accept();
                    accepted.close();
                } catch (Exception e) {
                    refused.incrementAndGet();
                }
            }
        });
        serving.start();
        try {
            connectionTo("svc.unknown").connect();
            fail("a service the peer does not hold is refused");
        } catch (WPTException e) {
            // After the retry is refused too, connect throws with a equal to -1.
            assertEquals(-1, e.a);
        }
        serving.join(5000);
        // Exactly 2 refusals means the service was retried exactly once.
        assertEquals(2, refused.get());
    }

    @Test(timeout = 10000)
    public void anUnreachableChannelIsExcludedThenThereIsNoRoute() throws Exception {
        // The port is read before stopping, so the peer points at a port where nothing listens any
        // more.
        int port = platform.inet.getLocalRoute().unsecurePort;
        platform.inet.stop();
        try {
            // This constructor takes the device, the service description and a LockPool of 0
            // rather than a ServiceListener.
            new DeviceConnection(platform.peerAt("tv-uuid", port), new ServiceDescription("svc.echo", 0, (short) 1), new LockPool(0)).connect();
            fail("nothing answers on the peer's only channel");
        } catch (WPTException e) {
            // With the only channel unreachable, connect throws with a equal to 1.
            assertEquals(1, e.a);
        }
    }
}
