/*
 * Drives one Roku receiver channel over a TcpSocketClient. play and stop become JSON command lines
 * queued on the socket, which is opened first when needed, and reinitChannel and handleAppLaunched
 * replace or open that socket.
 */
package renderer;

import android.support.v4.media.session.u;

import org.json.JSONException;
import org.json.JSONObject;

import app.evvivia.FileLogger;
import app.evvivia.TcpSocketClient;

/**
 * A Roku TV running the receiver channel, driven over its control socket (TcpSocketClient, port
 * 54321): commands go out as JSON lines, the channel's lines ({"status"}, {"position"}) come back
 * to the socket's listener (u), which keeps state and position here.
 */
public class RokuRenderer {
    public final String name;
    public final String host;
    public TcpSocketClient socket;
    /**
     * Starts empty, and this class's own methods never change state or position.
     */
    public String state = "";
    public long position;
    public int errorCount;
    public boolean playUpsellOnStop;
    public boolean launchPending;

    public RokuRenderer(String name, String host) {
        this.name = name;
        this.host = host;
    }

    /** Opens the control socket (blocking: not on the main thread). */
    public void connect() {
        socket = new TcpSocketClient(host, new u(27, this));
    }

    /** Asks the channel to play the URL. */
    public void play(String url) {
        send("play", url);
    }

    public void stop() {
        send("stop", null);
    }

    private void send(String command, String url) {
        // Opens the socket lazily, so the first command blocks while connecting, just as connect
        // does.
        if (socket == null) {
            connect();
        }
        try {
            JSONObject message = new JSONObject().put("command", command);
            if (url != null) {
                message.put("url", url);
            }
            // Each queued entry is one line; for example, stop queues {"command":"stop"} followed
            // by a newline, and the append happens while holding socket.lock.
            synchronized (socket.lock) {
                socket.pendingMessages.add(message + "\n");
            }
        } catch (JSONException e) {
            FileLogger.log("RokuRenderer", "can not build " + command + ": " + e);
        }
    }

    /** Closes the socket and opens a new one. */
    public static void reinitChannel(RokuRenderer renderer) {
        if (renderer.socket != null) {
            renderer.socket.close();
        }
        // errorCount starts over at 0 before the new socket is opened.
        renderer.errorCount = 0;
        renderer.connect();
    }

    /** The receiver channel is up: its socket can be opened. */
    public static void handleAppLaunched(RokuRenderer renderer) {
        // Opens a socket only when none exists, and an existing socket is left as it is.
        if (renderer.socket == null) {
            renderer.connect();
        }
    }
}
