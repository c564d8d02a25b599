package app.evvivia;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** The TV's side in the tests: one GET on loopback, its head, then as many body bytes as asked. */
public final class StreamClient implements Closeable {
    public final Socket socket;
    public final String head;
    private final InputStream in;

    private StreamClient(Socket socket, String head, InputStream in) {
        this.socket = socket;
        this.head = head;
        this.in = in;
    }

    public static StreamClient get(String url) throws IOException {
        String rest = url.substring("http://".length());
        int slash = rest.indexOf('/');
        String[] hostPort = rest.substring(0, slash).split(":");
        Socket socket = new Socket(hostPort[0], Integer.parseInt(hostPort[1]));
        // A 10 s read timeout makes a silent server fail with SocketTimeoutException instead of
        // hanging the test.
        socket.setSoTimeout(10000);
        // Host is the one header HTTP/1.1 requires, and the blank line ends the request.
        socket.getOutputStream().write(("GET " + rest.substring(slash) + " HTTP/1.1\r\nHost: " + hostPort[0]
                + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        InputStream in = socket.getInputStream();
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        // Reading one byte at a time stops exactly after the blank line, leaving every body byte
        // for read; a buffered read could swallow some.
        while (!head.toString("US-ASCII").endsWith("\r\n\r\n")) {
            int b = in.read();
            if (b < 0) {
                // At end of stream the partial head read so far is returned as the head.
                break;
            }
            head.write(b);
        }
        return new StreamClient(socket, head.toString("US-ASCII"), in);
    }

    public byte[] read(int count) throws IOException {
        // readNBytes blocks until count bytes arrive, so fewer come back only when the stream ends
        // first.
        return in.readNBytes(count);
    }

    /** Where needle starts in haystack, or -1. */
    public static int indexOf(byte[] haystack, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= haystack.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
