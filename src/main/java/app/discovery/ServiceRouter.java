package app.discovery;

import app.transport.ServerTransportImpl;
import app.util.TaskExecutor;
import logging.Logger2;

/**
 * Listens for external connections on one channel for the platform (secure or plain). The
 * services themselves accept their connections on the channel (ThreadLocals' TransportListeners),
 * so the router opens the channel's server transport and closes it when stopped.
 */
public final class ServiceRouter {
    public final ServerTransportImpl serverTransport;
    public final RegistrarService registrar;
    public final boolean secure;
    public final TaskExecutor executor;
    public final String channel;

    public ServiceRouter(ServerTransportImpl serverTransport, RegistrarService registrar, boolean secure, TaskExecutor executor, String channel) {
        this.serverTransport = serverTransport;
        this.registrar = registrar;
        this.secure = secure;
        this.executor = executor;
        this.channel = channel;
    }

    public void start() {
        try {
            this.serverTransport.listen();
        } catch (Exception e) {
            Logger2.error("ServiceRouter", "Failed to listen on " + this.channel, e);
        }
    }

    public void stop() {
        this.serverTransport.close();
    }
}
