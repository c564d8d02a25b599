/*
 * Runs DeviceConnection against a scripted peer on a loopback ServerSocket. connect() starts a
 * thread that accepts one connection per scripted answer, records the request headers, and writes
 * the answer as an HTTP/1.0 status line plus any extra header lines. For a 200 to
 * amzn.devicemanager it also serves one exchangeDeviceServices call through a Thrift protocol. The
 * connection under test either connects, and connect returns it, or throws WPTException, which
 * connect returns as a value. askedServices gives the order of service ids the client tried, and
 * since each connect closes the previous peer and clears the recorded requests and platform peers,
 * one test can script several runs.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import com.amazon.whisperlink.exception.WPTException;

import ads.container.TMessage;
import app.cymeren.client.DeviceServicePair;
import app.cymeren.client.ServiceDescription;
import app.cymeren.client.ServiceListener;
import app.protocol.ProtocolHandler;
import fields.TField;
import oe.SocketTransport;
import protocol.ThriftProtocol;

/**
 * DeviceConnection against a peer on 127.0.0.1 whose handshake answers are scripted: which
 * answers are retried (and how), and which fail with the code TCymeRenTransport maps them to.
 */
public class ConnectionAnswersTest {
    private final TestPlatform platform = TestPlatform.install();
    /** The headers of each "POST /cymeren" the peer got; "call" sums up a device manager call. */
    private final List<Map<String, String>> asked = Collections.synchronizedList(new ArrayList<>());
    private ServerSocket peer;

    @After
    public void tearDown() throws Exception {
        peer.close();
    }

    /** Connects to svc.echo on a peer that gives each connection the next answer; the client or the error. */
    private Object connect(String... answers) throws Exception {
        // Closing the old socket makes any pending accept in its thread throw, which ends that
        // thread's leftover script.
        if (peer != null) {
            peer.close();
        }
        asked.clear();
        platform.peers.clear();
        peer = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // A 5 s accept timeout ends a script whose next connection never comes.
        peer.setSoTimeout(5000);
        // The lambda needs an effectively final copy, because the peer field is reassigned on
        // every connect.
        ServerSocket listening = peer;
        new Thread(() -> {
            for (String answer : answers) {
                try (Socket socket = listening.accept()) {
                    socket.setSoTimeout(5000);
                    Map<String, String> request = readRequest(socket.getInputStream());
                    asked.add(request);
                    // An answer may carry its own header lines after the status, e.g. 501 Fail
                    // followed by x-amzn-avail-prots:tcompact, bp; the trailing blank line ends
                    // the head.
                    socket.getOutputStream().write(("HTTP/1.0 " + answer + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    // Only a 200 for the device manager is followed by a Thrift exchange; every
                    // other answer ends when try-with-resources closes the socket.
                    if (answer.startsWith("200") && "amzn.devicemanager".equals(request.get("x-amzn-svc-uuid"))) {
                        serveExchange(new ProtocolHandler(new SocketTransport(socket)), request);
                    }
                } catch (Exception closed) {
                    return;
                }
            }
        }).start();
        DeviceConnection connection = new DeviceConnection(new ServiceListener(new ServiceDescription("svc.echo", 0, (short) 1),
                platform.peerAt("tv-uuid", peer.getLocalPort())), protocol -> protocol);
        try {
            connection.connect();
            return connection;
        } catch (WPTException e) {
            return e;
        } finally {
            // Closed even on success; the tests read fields such as mProtocol after the close.
            connection.close();
        }
    }

    private static Map<String, String> readRequest(InputStream in) throws Exception {
        StringBuilder text = new StringBuilder();
        // Reads one character at a time until the head ends with CRLF CRLF.
        while (text.length() < 4 || !text.substring(text.length() - 4).equals("\r\n\r\n")) {
            text.append((char) in.read());
        }
        Map<String, String> headers = new HashMap<>();
        for (String line : text.toString().split("\r\n")) {
            // Lines without a colon, such as the request line, are skipped; the value is
            // everything after the first colon, untrimmed, so x-amzn-svc-uuid:svc.echo maps to
            // svc.echo.
            if (line.indexOf(':') > 0) {
                headers.put(line.substring(0, line.indexOf(':')), line.substring(line.indexOf(':') + 1));
            }
        }
        return headers;
    }

    /** Reads one exchangeDeviceServices call, sums it up in the request and answers with an empty result. */
    private static void serveExchange(ThriftProtocol protocol, Map<String, String> request) throws Exception {
        TMessage call = protocol.readMessageBegin();
        DeviceServicePair pair = new DeviceServicePair();
        String channel = null;
        protocol.readStructBegin();
        // A field type of 0 is Thrift's STOP marker ending the struct; field 1 is read as the
        // DeviceServicePair and any other field as the channel string.
        for (TField field = protocol.readFieldBegin(); field.type != 0; field = protocol.readFieldBegin()) {
            if (field.id == 1) {
                pair.read(protocol);
            } else {
                channel = protocol.readString();
            }
        }
        // Summed up as call name, device uuid, first service id and channel, separated by spaces.
        request.put("call", call.name + " " + pair.device.uuid + " " + ((ServiceDescription) pair.services.get(0)).sid + " " + channel);
        // Message type 2 is Thrift's REPLY, and reusing the call's seqid lets the client match the
        // reply to its call.
        protocol.writeMessageBegin(new TMessage((byte) 2, call.seqid, call.name));
        protocol.writeStructBegin();
        // A struct holding only the stop marker is the empty result.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
        // The flush pushes the reply out before try-with-resources closes the socket.
        protocol.transport.flush();
    }

    private String askedServices() {
        StringBuilder services = new StringBuilder();
        for (Map<String, String> request : asked) {
            services.append(request.get("x-amzn-svc-uuid")).append(' ');
        }
        return services.toString().trim();
    }

    @Test(timeout = 20000)
    public void answersThatCanBeMetAreRetried() throws Exception {
        platform.localServices.add(new ServiceDescription("svc.echo", 0, (short) 1));
        // 501: retried with the first advertised protocol this code supports ("bp", the default,
        // which the request leaves out).
        DeviceConnection connection = (DeviceConnection) connect("501 Fail\r\nx-amzn-avail-prots:tcompact, bp", "200 OK");
        assertEquals("bp", connection.mProtocol);
        // Both requests asked for svc.echo: the first, refused with 501, and the retry.
        assertEquals("svc.echo svc.echo", askedServices());
        assertNull(asked.get(1).get("x-amzn-protocol"));

        // 505: this device and its services go to the peer's device manager, then the retry.
        assertTrue(connect("505 Fail", "200 OK", "200 OK") instanceof DeviceConnection);
        assertEquals("svc.echo amzn.devicemanager svc.echo", askedServices());
        // The call carries the local device uuid phone-uuid, the local service svc.echo and the
        // value d_2.h returns for inet.
        assertEquals("exchangeDeviceServices phone-uuid svc.echo " + com.bumptech.glide.d_2.h("inet"), asked.get(1).get("call"));
    }

    @Test(timeout = 20000)
    public void otherAnswersFailWithTheMappedError() throws Exception {
        platform.localServices.add(new ServiceDescription("svc.echo", 0, (short) 1));
        // A 503 is not retried: one request, and a equals 1002.
        assertEquals(1002, ((WPTException) connect("503 Fail")).a);
        // 501 advertising no protocol this code has: no retry.
        assertEquals(605, ((WPTException) connect("501 Fail\r\nx-amzn-avail-prots:tcompact")).a);
        // 505 whose announcement the peer's device manager refuses: no retry.
        assertEquals(1008, ((WPTException) connect("505 Fail", "404 Fail")).a);
        // Only the last connect's requests remain, since connect clears asked: svc.echo, then the
        // device manager, and no retry after its 404.
        assertEquals("svc.echo amzn.devicemanager", askedServices());
    }
}
