/*
 * Accepts external connections on one channel, secure or plain, and routes each one to the service
 * it asks for. start() listens and loops on accept, and each accepted connection goes to the
 * executor, where route() runs the CymeRen handshake, which names the service. The connection is
 * then queued for that service's listener, which gets it from accept() on the server transport
 * that serverFor made. A connection for a sid with no queue is closed. stop() sets the shared
 * stopped flag and closes the underlying transport, which ends the accept loop.
 */
package app.discovery;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.thrift.transport.TTransportException;

import app.channel.Channel;
import app.platform.PlatformCoreManager;
import app.platform2.Environment2;
import app.transport.NullTransport;
import app.transport.ServerTransportImpl;
import app.transport.TCymeRenTransport;
import app.util.TaskExecutor;
import app.util2.ServerTransport;
import logging.Logger2;

/**
 * Listens for external connections on one channel for the platform (secure or plain): it accepts
 * each connection, runs the CymeRen handshake (which names the service) on the executor and hands
 * the connection to the listener of that service, which accepts on the router's server transport
 * for its service id (serverFor).
 */
public final class ServiceRouter {
    public final ServerTransportImpl serverTransport;
    public final RegistrarService registrar;
    public final boolean secure;
    public final TaskExecutor executor;
    public final String channel;
    /** The connections routed to each service, until its listener takes them. */
    public final Map queues = new ConcurrentHashMap();
    /**
     * Volatile because the accept loop, route threads and forChannel read it while stop() may be
     * called from another thread.
     */
    public volatile boolean stopped;

    public ServiceRouter(ServerTransportImpl serverTransport, RegistrarService registrar, boolean secure, TaskExecutor executor, String channel) {
        this.serverTransport = serverTransport;
        this.registrar = registrar;
        this.secure = secure;
        this.executor = executor;
        this.channel = channel;
    }

    /** The running platform's router for the channel, or null (a host then accepts on the channel). */
    public static ServiceRouter forChannel(String channel, boolean secure) {
        Environment2 platform = Environment2.getInstance();
        // Only a PlatformCoreManager keeps routers; with any other environment, or none listed,
        // the result is null.
        if (platform instanceof PlatformCoreManager && ((PlatformCoreManager) platform).routers != null) {
            for (Object item : ((PlatformCoreManager) platform).routers) {
                ServiceRouter router = (ServiceRouter) item;
                // A stopped router is passed over, so the caller gets a live one or null.
                if (router.channel.equals(channel) && router.secure == secure && !router.stopped) {
                    return router;
                }
            }
        }
        return null;
    }

    /** The server transport whose accept() gives the connections routed to the service. */
    public ServerTransport serverFor(String sid) {
        // Each call makes a fresh queue; a second call for the same sid replaces the first queue
        // in the map, so new connections go only to the newer listener.
        final BlockingQueue queue = new LinkedBlockingQueue();
        // An object used only as a marker: shutdown() queues it, and accept() recognises it by
        // identity.
        final Channel closed = new NullTransport(sid);
        queues.put(sid, queue);
        return new ServerTransport() {
            @Override
            public Channel accept() throws TTransportException {
                try {
                    Channel channel = (Channel) queue.take();
                    // The marker is compared by reference, so no real connection can be mistaken
                    // for it.
                    if (channel == closed) {
                        throw new TTransportException("Listener closed");
                    }
                    return channel;
                } catch (InterruptedException e) {
                    // An interrupt while waiting is reported as a transport failure.
                    throw new TTransportException(e);
                }
            }

            @Override
            public void flush() {
                // The two-argument remove drops the entry only if it still maps to this queue, so
                // it never removes a newer listener's queue for the same sid.
                queues.remove(sid, queue);
                // Connections routed here that the listener did not take are closed.
                for (Object left = queue.poll(); left != null; left = queue.poll()) {
                    ((Channel) left).close();
                }
            }

            @Override
            public void shutdown() {
                // Queuing the marker wakes an accept() blocked in take() and makes it throw.
                queue.offer(closed);
            }
        };
    }

    /** Accepts until stopped; a connection for a service with no listener is closed. */
    public void start() {
        try {
            this.serverTransport.listen();
        } catch (Exception e) {
            Logger2.error("ServiceRouter", "Failed to listen on " + this.channel, e);
            return;
        }
        // Counts consecutive accept failures; the loop ends after the 11th in a row (failures >
        // 10).
        int failures = 0;
        while (!stopped && failures <= 10) {
            final Channel accepted;
            try {
                accepted = this.serverTransport.wrapped.acceptConnection();
                // One successful accept clears the count.
                failures = 0;
            } catch (Exception e) {
                // Failures after stop() are not counted or logged; if closing the transport makes
                // a blocked accept throw, the loop sees stopped and ends.
                if (!stopped) {
                    failures++;
                    Logger2.warning("ServiceRouter", "Accept failed on " + this.channel, e);
                }
                continue;
            }
            // The handshake runs on the executor so that a slow client cannot hold up accepting
            // the next connection.
            this.executor.executeNamed("route_" + this.channel, new Runnable() {
                @Override
                public void run() {
                    route(accepted);
                }
            });
        }
        // Reached when too many failures ended the loop, so the router marks itself stopped and
        // closes the transport.
        if (!stopped) {
            stop();
        }
    }

    /** The handshake on an accepted connection, then the hand-off to its service's listener. */
    public void route(Channel accepted) {
        TCymeRenTransport transport;
        try {
            transport = (TCymeRenTransport) this.serverTransport.open(accepted);
        } catch (Exception e) {
            // A refused handshake has closed its transport already; this closes the connection on any other failure.
            Logger2.warning("ServiceRouter", "Handshake failed on " + this.channel, e);
            accepted.close();
            return;
        }
        // The sid comes from the handshake, so the client chooses which queue gets its connection.
        BlockingQueue queue = (BlockingQueue) queues.get(transport.serviceInfo.sid);
        if (queue == null) {
            // With no listener for the sid, the handshaken transport is closed at once.
            transport.close();
        } else {
            queue.offer(transport);
        }
    }

    public void stop() {
        stopped = true;
        this.serverTransport.close();
    }
}
