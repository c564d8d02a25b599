/*
 * Builds and runs the platform environment. configure creates the external connection pool, loads
 * the system service bundle (registrar, service discovery, device manager) plus any bundles from
 * ServiceFactory providers, builds the transport map and adds provider entries to it, then creates
 * routers for each channel. start publishes the bundles' services into NullTransport.clientCache,
 * starts them, and launches each router on the pool. stop tears these down in roughly reverse
 * order. resolveService sends any service hosted in a bundle to the "cache" factory. start, stop
 * and resolveService read routers and systemBundle, so configure must run first.
 */
package app.platform;

import androidx.appcompat.widget.c4_2;

import app.cymeren.client.ServiceDescription;
import app.discovery.DeviceManagerService;
import app.discovery.RegistrarService;
import app.discovery.ServiceEntry;
import app.discovery.ServiceProvider;
import app.discovery.ServiceRouter;
import app.events.NetworkChangeListener;
import logging.Logger2;
import app.platform2.Environment2;
import app.platform2.PlatformInitializerBase;
import app.platform2.PlatformManager;
import evvivia.service.DescribedService;
import app.tls.TlsServerTransport;
import app.transport.ChannelFactory;
import app.transport.ServerTransportImpl;
import app.transport.TransportChannel;
import app.transport.TransportFactory;
import app.util.TaskExecutor;
import app.util.TransportPreferences;
import app.util2.ServerTransport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class PlatformCoreManager extends Environment2 {
    /**
     * Filled by loadRouters with up to two routers per channel, one secure and one plain. start
     * and stop iterate over it.
     */
    public ArrayList routers;
    /**
     * Created in configure. It runs the router start tasks and is also handed to each router.
     */
    public TaskExecutor externalPool;
    public static final int DEFAULT_STATE;
    /**
     * Built from the config in configure. registerHandlers then adds entries keyed by id, so a
     * duplicate id overwrites the earlier value.
     */
    public HashMap transports;
    public PlatformComponent config;
    /**
     * Holds the registrar, its discovery callbacks and the device manager. getRegistrar reads the
     * registrar from here under the key "amzn.reg".
     */
    public ServiceBundle systemBundle;
    /**
     * Only non-null bundles returned by ServiceFactory providers are added here.
     */
    public LinkedList bundles;
    /**
     * Volatile so reads from other threads see the latest value. It is written only inside the
     * synchronized start and stop.
     */
    public volatile boolean started;

    public PlatformCoreManager() {
        super();
        this.bundles = new LinkedList();
    }

    /**
     * Returns a router for one channel, or null after logging when no transport could be created
     * or an exception occurred.
     */
    public final ServiceRouter createRouter(final ChannelFactory channel, final boolean secure) {
        ServiceRouter router = null;
        final String channelName = channel.getLabel();
        try {
            final ServerTransport transport = createTransport(channel, secure);
            final RegistrarService registrarService = this.getRegistrar();
            if (transport != null) {
                ServerTransportImpl serverTransport;
                // In secure mode the non-null transport only gates router creation. The server
                // transport handed to the router comes from the TransportChannel feature.
                if (secure) {
                    final TransportChannel transportChannel = (TransportChannel) this.getFeature(TransportChannel.class);
                    serverTransport = transportChannel.getServerTransport();
                } else {
                    serverTransport = new ServerTransportImpl(transport, channelName, false);
                }
                router = new ServiceRouter(serverTransport, registrarService, secure, this.externalPool, channelName);
                Logger2.info("PlatformCoreManager", "Loaded Service router for external transport=" + channelName + ", secure=" + secure, null);
                return router;
            }
            Logger2.error("PlatformCoreManager", "Failed to create ServerTransport", null);
        } catch (Exception ex) {
            if (router != null) {
                router.stop();
            }
        }
        Logger2.error("PlatformCoreManager", "Failed to start service router for " + channelName + ", secure=" + secure, null);
        return null;
    }

    /**
     * Returns null until loadSystemServices has built the system bundle.
     */
    public final synchronized RegistrarService getRegistrar() {
        if (this.systemBundle != null) {
            return (RegistrarService) this.systemBundle.services.get("amzn.reg");
        }
        return null;
    }

    /** The platform component of the given type that the configuration holds, or null. */
    public final Object findComponent(final Class type) {
        return ((PlatformInitializerBase) this.config).transports.get(type);
    }

    public synchronized static PlatformCoreManager getInstance() {
        return (PlatformCoreManager) Environment2.instance;
    }

    @Override
    public final synchronized void configure(final PlatformComponent listener) {
        this.config = listener;
        this.externalPool = new TaskExecutor("ExternalConnectionPool");
        // getClass on a null listener throws a NullPointerException, so a null config fails here
        // before anything else is configured.
        this.config.getClass();
        this.externalPool.initialize(100, true);
        super.configure(listener);
        this.loadSystemServices();
        this.transports = ((PlatformInitializerBase)this.config).buildTransportMap();
        this.registerHandlers();
        this.loadRouters();
    }

    /**
     * Static and stateless. It returns the first non-null transport, or null when all attempts
     * fail. A null result without an exception also uses up an attempt, so null, exception, null
     * gives up after the third call.
     */
    public static ServerTransport createTransport(final ChannelFactory channel, final boolean secure) {
        ServerTransport transport = null;
        int i = 0;
        // Up to three attempts until a transport is created
        while (transport == null && i < 3) {
            try {
                // Both branches obtain the transport the same way; only the logging differs.
                if (secure) {
                    transport = channel.getServerTransport();
                    Logger2.info("PlatformCoreManager", "Created secure transport:" + transport, null);
                    if (transport instanceof TlsServerTransport) {
                        Logger2.debug("PlatformCoreManager", "  A ServerSocket with non-null content?" + (((TlsServerTransport)transport).serverSocket != null), null);
                    }
                } else {
                    transport = channel.getServerTransport();
                }
            } catch (Exception ex) {
                Logger2.warn("PlatformCoreManager", "Exception when creating server transport for channel :" + channel.getLabel() + ": is secure? :" + secure + ", retries=" + i, ex);
            }
            finally {
                // Incrementing in finally counts failed attempts too, so the logged retries value
                // runs 0 to 2.
                ++i;
            }
        }
        return transport;
    }

    public final void registerHandlers() {
        ((PlatformInitializerBase)this.config).getClass();
        // Every ServiceEntry from every ServiceProvider the resolver finds is put in the transport
        // map by id. Providers returning a null array are skipped.
        final Iterator iterator = PlatformInitializerBase.resolver.providers(ServiceProvider.class).iterator();
        while (iterator.hasNext()) {
            final ServiceEntry[] entries = ((ServiceProvider) iterator.next()).getEntries();
            if (entries != null) {
                for (final ServiceEntry entry : entries) {
                    this.transports.put(entry.getId(), entry);
                }
            }
        }
    }

    public final void loadRouters() {
        Logger2.info("PlatformCoreManager", "loading routers", null);
        // The capacity allows for one secure and one plain router per channel.
        this.routers = new ArrayList(this.channels.size() * 2);
        // Secure routers are attempted only when the TransportChannel feature exists.
        final boolean secureSupported = this.hasFeature(TransportChannel.class);
        for (final ChannelFactory channel : (Collection<ChannelFactory>) this.channels.values()) {
            ServiceRouter serviceRouter = null;
            if (secureSupported) {
                serviceRouter = this.createRouter(channel, true);
                if (serviceRouter != null) {
                    this.routers.add(serviceRouter);
                }
            }
            final ServiceRouter serviceRouter2 = this.createRouter(channel, false);
            if (serviceRouter2 != null) {
                this.routers.add(serviceRouter2);
            }
            // A channel is stopped only if it got neither router. For example, a failed secure
            // router alongside a working plain one keeps the channel open.
            if (serviceRouter == null) {
                if (serviceRouter2 != null) {
                    continue;
                }
                channel.stop();
            }
        }
    }

    public final void loadSystemServices() {
        Logger2.info("PlatformCoreManager", "Loading system services:", null);
        final HashMap map = new HashMap();
        final RegistrarService registrarService = new RegistrarService();
        // Services are keyed by their description sid, so two services with the same sid would
        // leave only the later one.
        map.put(registrarService.description.sid, registrarService);
        Logger2.info("PlatformCoreManager", "Registrar loaded.", null);
        final DescribedService serviceDiscoveryCallbacks = registrarService.discoveryCallbacks;
        map.put(serviceDiscoveryCallbacks.description.sid, serviceDiscoveryCallbacks);
        Logger2.info("PlatformCoreManager", "ServiceDiscovery loaded.", null);
        // The device manager shares the registrar's discovery manager rather than creating its
        // own.
        final DeviceManagerService deviceManagerService = new DeviceManagerService(registrarService.discoveryManager);
        map.put(deviceManagerService.description.sid, deviceManagerService);
        Logger2.info("PlatformCoreManager", "DeviceManagerService loaded", null);
        ((PlatformManager)this.config).getClass();
        map.putAll(new HashMap());
        this.systemBundle = new ServiceBundle(map, registrarService);
        Logger2.info("PlatformCoreManager", "Loading factory system services:", null);
        ((PlatformInitializerBase)this.config).getClass();
        final List providers = PlatformInitializerBase.resolver.providers(ServiceFactory.class);
        // A single try wraps the whole loop, so an exception from one factory skips the remaining
        // factories while keeping the bundles already added.
        try {
            for (final ServiceFactory factory : (List<ServiceFactory>) providers) {
                final ServiceBundle bundle = factory.createBundle();
                if (bundle != null) {
                    this.bundles.add(bundle);
                }
            }
        } catch (Exception ex) {
            Logger2.warn("PlatformCoreManager", "Failed to load factory services", ex);
        }
    }

    @Override
    public final TransportFactory resolveService(final ServiceDescription description, final String channel) {
        String key = channel;
        if (description != null) {
            final String name = description.sid;
            boolean b = false;
            // Services hosted by a bundle are served through the cache transport
            if (this.systemBundle.services.containsKey(name)) {
                b = true;
            }
            else {
                final Iterator<ServiceBundle> iterator = this.bundles.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().services.containsKey(name)) {
                        b = true;
                        break;
                    }
                }
            }
            if (b) {
                key = "cache";
            }
        }
        return (TransportFactory) this.factories.get(key);
    }

    @Override
    public final void onNetworkEvent(final TransportPreferences tsScopeConfig) {
        Logger2.info("PlatformManager", "onNetworkEvent " + tsScopeConfig.toString(), null);
        // Channels receive the new preferences before listeners are notified and before registrar
        // discovery sees the event.
        for (final ChannelFactory channel : (Collection<ChannelFactory>) this.channels.values()) {
            channel.setTransportPreferences(tsScopeConfig);
        }
        final c4_2 eventManager = this.eventManager;
        // Listeners are notified while holding the set's lock. A failing listener is logged, and
        // the rest are still notified.
        synchronized ((Set) eventManager.s) {
            for (final NetworkChangeListener listener : (Set<NetworkChangeListener>) eventManager.s) {
                try {
                    listener.onNetworkChanged();
                } catch (Exception ex) {
                    Logger2.error("EventManager", "Exception when calling listener :" + listener, null);
                }
            }
        }
        final RegistrarService registrarService = this.getRegistrar();
        if (registrarService != null) {
            registrarService.discoveryManager.onNetworkEvent(tsScopeConfig);
        } else {
            Logger2.warn("PlatformCoreManager", "Explorer onNetworkEvent change ignored since registrar is null", null);
        }
    }

    @Override
    public final synchronized void start() {
        // A repeated start is a no-op until stop clears the flag.
        if (this.started) {
            Logger2.info("PlatformCoreManager", "Start request ignored; already started.", null);
            return;
        }
        this.started = true;
        super.start();
        Logger2.info("PlatformCoreManager", "Starting system servers...", null);
        if (this.bundles != null) {
            for (final ServiceBundle serviceBundle : (List<ServiceBundle>) this.bundles) {
                // Factory bundles are published before the system bundle. When keys collide in
                // clientCache, the system bundle's service wins because it is written last.
                app.transport.NullTransport.clientCache.putAll(serviceBundle.services);
                serviceBundle.registry.startServices();
            }
        }
        // Each hosted service is its own client in this process (the "cache" transport).
        app.transport.NullTransport.clientCache.putAll(this.systemBundle.services);
        this.systemBundle.registry.startServices();
        Logger2.debug("PlatformCoreManager", "Start listening on external connections", null);
        for (final ServiceRouter router : (ArrayList<ServiceRouter>) this.routers) {
            // Each router is started as a named task on the external pool, so start does not wait
            // for the routers.
            this.externalPool.executeNamed("startRouter", new androidx.appcompat.widget.j_2(this, router, 13));
        }
        Logger2.info("PlatformCoreManager", "Started.", null);
    }

    @Override
    public final synchronized void stop() {
        // The flag is cleared first, so start can run again after stop.
        this.started = false;
        Logger2.debug("PlatformCoreManager", "Stopping routers.", null);
        // Routers stop before discovery and services, so no new external connections arrive while
        // the services shut down.
        for (final ServiceRouter router : (ArrayList<ServiceRouter>) this.routers) {
            router.stop();
        }
        Logger2.debug("PlatformCoreManager", "Stopping discovery.", null);
        final RegistrarService registrarService = this.getRegistrar();
        if (registrarService != null) {
            registrarService.stopDiscovery();
        }
        super.stop();
        Logger2.debug("PlatformCoreManager", "Stopping system servers.", null);
        if (this.bundles != null) {
            for (final ServiceBundle serviceBundle : (List<ServiceBundle>) this.bundles) {
                serviceBundle.registry.stopServices();
            }
        }
        this.systemBundle.registry.stopServices();
        Logger2.debug("PlatformCoreManager", "Stopped.", null);
    }

    static {
        DEFAULT_STATE = 0;
    }
}
