package server;

import selectors.SelectorLoop;

/** Stand-in for an HTTP server library's selector manager (outside code, renamed). */
public class ServiceEntry {
    public static final Object LOG = new logging.AbstractLogger("ServiceEntry") {
    };

    public SelectorLoop[] selectors;
    public volatile boolean running;

    public boolean isRunning() {
        return this.running;
    }
}
