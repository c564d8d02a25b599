/*
 * Sends hand-written POST /cymeren requests to a ServerTransportImpl on the test platform's inet
 * port and checks the status line of each answer. A missing service id gets 401, an unsupported
 * json protocol gets 501, and a registered service asked for with bp gets 200. For each request a
 * helper thread accepts and writes the accept response, while the test thread writes the headers
 * and reads a single line.
 */
package app.transport;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;

import app.cymeren.client.ServiceDescription;
import app.util.TestPlatform;

public class ServerHandshakeRulesTest {
    /**
     * Field initializers run for each test instance JUnit creates, so every test gets its own
     * platform and server; tearDown stops the inet transport.
     */
    private final TestPlatform platform = TestPlatform.install();
    private final ServerTransportImpl server = new ServerTransportImpl(platform.inet.getServerTransport(), "inet", false);

    @After
    public void tearDown() {
        platform.inet.stop();
    }

    /** Sends a raw request and returns the status line the server answers with. */
    private String answer(String headers) throws Exception {
        // Exceptions from accept are swallowed, so the status line the client reads is the only
        // outcome checked.
        Thread accepting = new Thread(() -> {
            try {
                // As the worker serving an accepted connection does first.
                ((TCymeRenTransport) server.accept()).writeAcceptResponse();
            } catch (Exception refused) {
            }
        });
        accepting.start();
        try (Socket socket = new Socket("127.0.0.1", platform.inet.getLocalRoute().unsecurePort)) {
            // The extra CRLF after the headers is the blank line that ends the request head.
            socket.getOutputStream().write(("POST /cymeren HTTP/1.0\r\n" + headers + "\r\n").getBytes(StandardCharsets.UTF_8));
            String status = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
            // Waits at most 5 s for the helper thread before returning the status.
            accepting.join(5000);
            return status;
        }
    }

    @Test(timeout = 10000)
    public void requestsAreAnsweredByTheHandshakeRules() throws Exception {
        platform.localServices.add(new ServiceDescription("svc.echo", 0, (short) 1));
        // Headers naming the calling device, repeated in every request.
        String device = "x-amzn-dev-uuid:tv-uuid\r\nx-amzn-dev-name:TV\r\nx-amzn-dev-type:2\r\n";
        // A header check failure (no service id) is answered as unauthorized.
        assertEquals("HTTP/1.0 401 Fail", answer(device));
        // A protocol the server does not have: 501.
        assertEquals("HTTP/1.0 501 Fail", answer(device + "x-amzn-svc-uuid:svc.echo\r\nx-amzn-protocol:json\r\n"));
        // A valid request for a registered service: 200.
        assertEquals("HTTP/1.0 200 OK", answer(device + "x-amzn-svc-uuid:svc.echo\r\nx-amzn-protocol:bp\r\n"));
    }
}
