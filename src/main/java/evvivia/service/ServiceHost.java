/*
 * Runs a set of services over every platform channel. startServices starts each service, registers
 * it with the registrar, and submits one TransportListener per channel to a cached thread pool.
 * stopServices cancels those listeners and stops the services. Both methods are synchronized and
 * guarded by stopped, so repeated calls do nothing. Subclasses supply the registrar and the
 * current device connection.
 */
package evvivia.service;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.channel.Channel;
import app.cymeren.client.Features;
import app.cymeren.client.RegistrarInterface;
import app.cymeren.client.ServiceDescription;
import app.discovery.RegistrarService;
import app.platform2.Environment2;
import app.protocol.ProtocolHandler;
import app.transport.ChannelFactory;
import app.transport.ServerTransportImpl;
import app.util.DeviceConnection;
import app.util.NamedThreadFactory;
import helpers.ProtocolFactory;
import logging.Logger2;
import protocol.ThriftProtocol;

/**
 * A host of services (SystemServiceHost is the platform's): it registers its services with the
 * registrar (as system services of the platform's RegistrarService), serves each on every channel of the platform through a TransportListener (one
 * WorkerProcess per connection, on its executor), and stops them. The connection a worker serves
 * is known to its thread (current / currentChannel, channelsByThread).
 */
public abstract class ServiceHost {
    /**
     * current and currentChannel are one ThreadLocal, so a value set through either is seen
     * through both on that thread.
     */
    public static final ThreadLocal current = new ThreadLocal();
    public static final ThreadLocal currentChannel = current;
    public static final Map channelsByThread = new ConcurrentHashMap();

    public final ServiceConfig config;
    public final List services;
    public final ExecutorService executor;
    /**
     * Starts true so that the first startServices call runs.
     */
    public volatile boolean stopped = true;
    /**
     * The listeners submitted by the last startServices; null before the first start and after
     * stopServices.
     */
    public List pendingRestarts;
    /**
     * Copy-on-write collections, so they can be iterated while other threads change them.
     */
    public final Set onePerDeviceServices = new CopyOnWriteArraySet();
    public final List activeConnections = new CopyOnWriteArrayList();
    public final ProtocolSource protocolSource = new ProtocolSource();
    public final Object policy = new Object();
    public final Object fallbackPolicy = new Object();
    public final Object sink = new Object();

    /** How a worker reads calls from a plain (non-CymeRen) connection: the binary protocol. */
    public static final class ProtocolSource {
        public ThriftProtocol resolve(Channel channel) {
            // Builds a new handler for each call, so none is shared between connections.
            return new ProtocolHandler(channel);
        }
    }

    public ServiceHost(ServiceConfig config) {
        this.config = config;
        // Missing entries become an empty list, so start and stop still run with no services;
        // otherwise the config's own list is used.
        this.services = config.entries == null ? new ArrayList() : config.entries;
        this.executor = Executors.newCachedThreadPool(new NamedThreadFactory(config.name));
    }

    public abstract RegistrarInterface getRegistrar(DeviceConnection connection);

    public abstract DeviceConnection currentListener();

    public abstract void setListener(DeviceConnection connection);

    /** A listener accepted a connection for a service: nothing is kept, its worker owns it. */
    public static void register(ServiceHost owner, Channel channel, String serviceId) {
    }

    public final ServiceContract findService(String serviceId) {
        for (Object service : services) {
            // Scans the services in order and returns the first whose description sid equals
            // serviceId. A null serviceId or no match gives null, and services without a
            // description are skipped.
            ServiceDescription description = ((ServiceContract) service).getDescription();
            if (description != null && serviceId != null && serviceId.equals(description.sid)) {
                return (ServiceContract) service;
            }
        }
        return null;
    }

    /** A listener for the service on the channel's server transport. */
    public final TransportListener createTask(ServiceContract service, String channel, ServiceDescription description) {
        // secure is computed by c_2.c from description.security and Features.SECURE, and it is
        // passed to both the router lookup and the transport. A channel with a ServiceRouter gets
        // that router's server for the sid; any other channel gets a new ServerTransportImpl
        // around its channel factory's server transport.
        boolean secure = com.bumptech.glide.c_2.c(description.security, Features.SECURE);
        app.discovery.ServiceRouter router = app.discovery.ServiceRouter.forChannel(channel, secure);
        if (router != null) {
            return new TransportListener(this, router.serverFor(description.sid), description.sid, channel);
        }
        ChannelFactory factory = Environment2.getInstance().getChannelFactory(channel);
        ServerTransportImpl transport = new ServerTransportImpl(factory.getServerTransport(), channel, secure);
        return new TransportListener(this, transport, description.sid, channel);
    }

    /** Starts the services, registers them with the registrar and listens on every channel. */
    public synchronized void startServices() {
        if (!stopped) {
            return;
        }
        stopped = false;
        pendingRestarts = new CopyOnWriteArrayList();
        for (Object item : services) {
            ServiceContract service = (ServiceContract) item;
            service.onStart();
            ServiceDescription description = service.getDescription();
            // The registrar is looked up again for each service, with no connection.
            RegistrarInterface registrar = getRegistrar(null);
            if (registrar instanceof RegistrarService) {
                // A system service: known to the registrar as such and listed among this device's.
                ((RegistrarService) registrar).systemServices.put(description.sid, description);
                ((RegistrarService) registrar).deviceStore.addService(description, ProtocolFactory.getLocalDevice());
            } else if (registrar != null) {
                // A failed registration is only logged, and the service is still listened for on
                // every channel.
                try {
                    registrar.registerService(description, new ArrayList(Environment2.getInstance().channels.keySet()));
                } catch (org.apache.thrift.TException e) {
                    Logger2.warning("WPServer", "Could not register " + description, e);
                }
            }
            // Creates one listener per service and channel, so two services on three channels
            // submit six listeners, all kept in pendingRestarts for stopServices.
            for (Object channel : Environment2.getInstance().channels.keySet()) {
                TransportListener listener = createTask(service, (String) channel, description);
                pendingRestarts.add(listener);
                executor.submit(listener);
            }
        }
        Logger2.info("WPServer", config.name + " started " + services.size() + " services", null);
    }

    /** Stops listening, ends the connections and stops the services. */
    public synchronized void stopServices() {
        if (stopped) {
            return;
        }
        stopped = true;
        // All listeners are cancelled before any service's onStop runs.
        List listeners = pendingRestarts;
        pendingRestarts = null;
        for (Iterator it = listeners.iterator(); it.hasNext();) {
            ((TransportListener) it.next()).onCancel();
        }
        for (Object service : services) {
            ((ServiceContract) service).onStop();
        }
    }

    public void record(long start, long end) {
        // Records end minus start under SERVICE_TIME_ plus the host name; a start of 1000 and an
        // end of 1250 report 250.
        Logger2.metric(null, "SERVICE_TIME_" + config.name, app.util.TimerEvent.RECORD, end - start);
    }

    public void reportError(String message) {
        Logger2.warning("WPServer", config.name + ": " + message, null);
    }
}
