/*
 * Keeps the local service registry and answers discovery queries for the rest of the program.
 * Services that apps register become ServiceRecord entries keyed by service id, and
 * getInternalChannel later reads these to build a server transport. Device and service lookups
 * read the shared DeviceStore under its own monitor. Discovery control (start, search,
 * discoverability, stop, cache clearing) goes to DiscoveryManager2 and its explorers, and events
 * go to listeners held in the callback connection cache. The constructor must create that cache
 * before DiscoveryCallbacks and DiscoveryManager2 because both take it, and onStart must run
 * before announceRecords does anything.
 */
package app.discovery;

import android.support.v4.media.session.k_2;

import app.channel.Channel;

import app.device.discovery.DeviceDiscoveryManager;

import app.device.discovery.DeviceFoundTracker;

import app.device.discovery.DeviceLostTracker;

import app.exchange.ServiceExchangeTask;

import pooling.LockPool;

import logging.Logger2;

import app.manager.DiscoveryManager2;

import app.platform.CacheServiceBase;


import app.platform2.Environment2;

import processing.EventLoop;

import app.service.AppService;

import evvivia.service.ServiceHost;

import app.tasks.TaskQueue;

import app.transport.NullTransport;

import app.transport.SecurityProvider;

import app.transport.TCymeRenTransport;

import app.transport.TransportChannel;

import app.util.AsyncResponseCallback;

import app.util.TimerEvent;

import app.util.SimpleServiceFilter;

import app.util.ThreadUtils;

import app.cymeren.client.Device2;

import app.cymeren.client.DeviceServicePair;

import app.cymeren.client.Features;

import app.cymeren.client.RegistrarInterface;

import app.cymeren.client.SafeParcelReader;

import app.cymeren.client.ServiceDescription;

import app.cymeren.client.ServiceFilter;

import app.cymeren.client.ServiceInfo;

import app.cymeren.client.ServiceListener;

import app.cymeren.client.ServiceUtils;

import helpers.ProtocolFactory;

import discovery.rpc.DiscoveryProcessor;

import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;

import org.apache.thrift.TException;

/**
 * Acts as its own cached service state: getState returns this instance, and createCacheService
 * returns the static registrar description.
 */
public final class RegistrarService extends CacheServiceBase implements RegistrarInterface {
    /**
     * Channel names filled in the static block with "inet" and "cloud"; shouldInvokeCallback
     * suppresses callbacks for devices routed over any of them.
     */
    public static final HashSet channelNames;
    /**
     * Monitor around the read-and-increment of callbackCounter in registerCallback;
     * addRegistrarListener also passes it to the callback cache.
     */
    public static LockPool counterLock;
    /**
     * Sequence number put into each generated callback service id, so the first call to
     * registerCallback produces an id beginning "wlink_cb_0".
     */
    public static volatile long callbackCounter;
    /**
     * Listener cache built from getDependencies and shared with DiscoveryCallbacks;
     * invokeCallbacks, invokeServiceLost and cymerenConsumerInit all go through it.
     */
    public k_2 callbackConnections;
    /**
     * Created with the argument 2 and stopped in onDestroy.
     */
    public TaskQueue taskQueue;
    public DiscoveryCallbacks discoveryCallbacks;
    public DiscoveryManager2 discoveryManager;
    /**
     * Known devices keyed by uuid, each holding a DeviceEntry with its services; readers here
     * synchronize on the store before walking its map.
     */
    public DeviceStore deviceStore;
    /**
     * Service id to AppService entries; registerService only lets the app whose id matches the
     * entry register that sid again.
     */
    public ConcurrentHashMap appServices;
    public ConcurrentHashMap pendingServices;
    /**
     * Service ids that registerService refuses and deregisterService ignores.
     */
    public ConcurrentHashMap systemServices;
    /**
     * Descriptions registered by apps, keyed by sid; getServicesByDevice adds them to the local
     * device's list.
     */
    public ConcurrentHashMap publishedServices;
    /**
     * Service id to ServiceRecord (description, channel names, memory flag, app id); read by
     * getAppId and getInternalChannel, and emptied in onDestroy.
     */
    public ConcurrentHashMap serviceRecords;
    /**
     * A plain HashSet rather than a concurrent map, so deregisterService locks it before removing
     * an id.
     */
    public HashSet serviceIds;
    /**
     * Set by onStart and cleared by onDestroy; announceRecords does nothing while it is false.
     */
    public boolean started;
    public static ServiceDescription registrarDescription;
    public static ServiceDescription callbackTemplate;

    /**
     * Prefers the app id of the channel held in ServiceHost.currentChannel and falls back to the
     * environment's own app id when that is null.
     */
    public static String currentAppId() {
        Channel channel = (Channel) ServiceHost.currentChannel.get();
        return channel != null ? channel.getAppId() : Environment2.getInstance().getAppId();
    }

    @Override
    public final Object getState() {
        return this;
    }

    public RegistrarService() {
        super();
        // Queue built with the argument 2; onDestroy stops it.
        this.taskQueue = new TaskQueue(2);
        this.deviceStore = new DeviceStore();
        this.appServices = new ConcurrentHashMap();
        this.pendingServices = new ConcurrentHashMap();
        this.systemServices = new ConcurrentHashMap();
        this.publishedServices = new ConcurrentHashMap();
        this.serviceRecords = new ConcurrentHashMap();
        this.serviceIds = new HashSet();
        // The listener cache must exist first: DiscoveryCallbacks takes it on the next line and
        // DiscoveryManager2 takes those callbacks, so reordering would hand them null.
        this.callbackConnections = new k_2(this.getDependencies());
        this.discoveryCallbacks = new DiscoveryCallbacks(this, this.callbackConnections);
        this.discoveryManager = new DiscoveryManager2(this, this.discoveryCallbacks);
        this.started = false;
    }

    @Override
    public final synchronized void onStart() {
        // onStart and announceRecords both synchronize on this, so an announce from another thread
        // waits until the flag is set and the manager has started.
        this.started = true;
        this.discoveryManager.start();
    }

    @Override
    public final synchronized void onStop() {
    }

    @Override
    public final synchronized void onDestroy() {
        Logger2.info("RegistrarService", "Stopping Register Service", null);
        // The flag is cleared before records are dropped, so a later announceRecords call is
        // skipped.
        this.started = false;
        this.serviceRecords.clear();
        this.taskQueue.stop();
        // Listeners are removed last, after the queue has stopped taking work.
        this.callbackConnections.removeAllCallbacks();
    }

    @Override
    public final ServiceDescription registerService(ServiceDescription description, List explorers) throws TException {
        // Checks run in order: null description, system sid, callback-style sid, then security
        // support.
        if (description == null) {
            throw new TException("Cannot register null service description");
        }
        if (this.systemServices.containsKey(description.sid)) {
            throw new TException("Cannot register taken system service names. Service name :" + description.sid);
        }
        if (ProtocolFactory.isCallbackService(description)) {
            throw new TException("Cannot register service with callback name. Service name :" + description.sid);
        }
        // Access levels 0-2 without security flags need no security support
        if (description.security == 0 && (description.accessLevel == 0 || description.accessLevel == 1 || description.accessLevel == 2) || Environment2.getInstance().hasFeature(SecurityProvider.class)) {
            // A sid already declared by an app can only be registered again by that same app, and
            // the stored description is returned in place of the passed one.
            boolean hasEntry = this.appServices.containsKey(description.sid);
            if (hasEntry) {
                ServiceEntry sa = (ServiceEntry) this.appServices.get(description.sid);
                String appID = RegistrarService.currentAppId();
                boolean appIdEquals = appID != null && appID.equals(((AppService) sa).appId);
                if (appIdEquals) {
                    AppService appService = (AppService) sa;
                    ServiceDescription sd = appService.getDescription();
                    this.registerServiceRecord(explorers, sd, appService.appId);
                    // notifyAll needs the AppService monitor, so threads waiting on that entry are
                    // woken inside the synchronized block once the record exists.
                    synchronized (appService) {
                        appService.notifyAll();
                        return sd;
                    }
                }
                // Reached when the current app id is null or differs from the entry's app id.
                throw new TException("Can't register service, caller registering the service is different from the service parsed from whisperplay.xml");
            }
            // For a new sid, for example security 0 with access level 1, the registrar name is
            // added to appData and the description is published and recorded under the caller's
            // app id. A repeated sid replaces the earlier description in both maps.
            description.appData = ProtocolFactory.appendRegistrar(description.appData, "RegistrarService");
            this.publishedServices.put(description.sid, description);
            this.registerServiceRecord(explorers, description, RegistrarService.currentAppId());
            return description;
        }
        // Reached when security flags are set or the access level is outside 0 to 2, and no
        // SecurityProvider feature is present.
        throw new TException("Security not supported, cannot register service requiring Security");
    }

    @Override
    public final void deregisterService(ServiceDescription description) {
        // Both the local device and a description are required; otherwise only an error naming the
        // missing part is logged.
        Device2 device = ProtocolFactory.getLocalDevice();
        if (device != null && description != null) {
            String sid = description.sid;
            Logger2.info("RegistrarService", "Trying to deRegister " + sid, null);
            // System services stay registered; the call returns without removing anything.
            if (this.systemServices.containsKey(sid)) {
                Logger2.debug("RegistrarService", "Don't deregister system service=" + sid, null);
                return;
            }
            Object object = this.serviceIds;
            synchronized (object) {
                this.serviceIds.remove(sid);
            }
            this.publishedServices.remove(sid);
            // Listeners hear about the removal only when a record existed, so deregistering an
            // unknown sid removes nothing else and notifies no one.
            ServiceRecord sr = (ServiceRecord) this.serviceRecords.remove(sid);
            Logger2.debug("RegistrarService", "remove service from discovery manager, sid=" + sid, null);
            if (sr != null) {
                this.invokeCallbacks(new k_2(this, device, sr, 18));
            }
        } else {
            Logger2.error("RegistrarService", "Invalid service input for registerServiceInternal. localDevice: " + (device == null ? "nullDevice" : device.uuid) + ", description : " + (description == null ? "nullDescription" : description.sid), null);
        }
    }

    @Override
    public final ServiceInfo getConnectionInfo(String device_id) {
        // Source 1 resolves the uuid through getDevice, which throws TException when the store has
        // no such device.
        return this.getServiceInternal(device_id, 1);
    }

    // source 1 reads the local device store, source 2 asks DiscoveryManager2
    @SneakyThrows
    public final ServiceInfo getServiceInternal(String deviceId, int source) {
        // destinationData is set to 0 and isset[0] marks it as set; the local device is the
        // source.
        ServiceInfo info = new ServiceInfo();
        Device2 localDevice = ProtocolFactory.getLocalDevice();
        info.destinationData = 0;
        info.isset[0] = true;
        info.sourceDevice = localDevice;
        Device2 device = null;
        // A source value other than 1 or 2 leaves destinationDevice null, because the switch has
        // no default.
        switch (source) {
            case 1: {
                device = this.getDevice(deviceId);
                break;
            }
            case 2: {
                // SneakyThrows lets this checked TException, and the one from getDevice, escape
                // even though the method does not declare it.
                device = ((DiscoveryManager2) this.discoveryManager.manager2).getDevice(deviceId);
                if (device != null) break;
                throw new TException("No device in DM2 with uuid=" + deviceId);
            }
        }
        info.destinationDevice = device;
        DeviceStore store = this.deviceStore;
        String digest;
        // The digest is computed under the store monitor, so it reflects one consistent snapshot
        // of the device list.
        synchronized (store) {
            digest = DeviceStore.digest(store.getDevices());
        }
        info.sourceData = digest;
        return info;
    }

    @Override
    public final ServiceInfo getConnectionInfo2(String device_id) {
        return this.getServiceInternal(device_id, 2);
    }

    @Override
    public final String getAppId(String service_id) throws TException {
        // App service entries are checked first; registered records are the fallback, and a sid in
        // neither throws.
        ServiceEntry se = (ServiceEntry) this.appServices.get(service_id);
        if (se != null) {
            return ((AppService) se).appId;
        }
        ServiceRecord sr = (ServiceRecord) this.serviceRecords.get(service_id);
        if (sr == null) {
            throw new TException("Unable to get AppId for service: " + service_id);
        }
        return sr.appId;
    }

    @Override
    public final ArrayList getDevicesAndAllExplorerRoutes() {
        DeviceStore store = this.deviceStore;
        ArrayList pairs;
        synchronized (store) {
            pairs = new ArrayList();
            // The copy is built while holding the store monitor, so every pair comes from one
            // state of the map.
            for (DeviceEntry entry : (Collection<DeviceEntry>) store.devices.values()) {
                pairs.add(new DeviceServicePair(entry.getDevice(), entry.getServices()));
            }
        }
        return pairs;
    }

    @Override
    public final Device2 getDevice(String uuid) throws TException {
        // A null result becomes a TException naming the uuid.
        Device2 device = this.deviceStore.getDevice(uuid, true);
        if (device != null) {
            return device;
        }
        throw new TException("No device found with the input uuid=" + uuid);
    }

    @Override
    public final List getServicesByDevice(Device2 remote_device) {
        // Services of a remote device are filtered for that device; for the local device the
        // published descriptions are appended.
        List services = this.deviceStore.getServices(remote_device.uuid);
        if (!ProtocolFactory.isLocalDevice(remote_device)) {
            return DeviceStore.filterServices(remote_device, services);
        }
        services.addAll(this.publishedServices.values());
        return services;
    }

    @Override
    public final ArrayList getLocalRegisteredServices() {
        // Returns DeviceStore.getDevices as is, the same list getServiceInternal digests.
        return this.deviceStore.getDevices();
    }

    @Override
    public final ArrayList getAllServices() {
        DeviceStore store = this.deviceStore;
        synchronized (store) {
            ArrayList pairs = new ArrayList();
            // Only entries for which getReachableDevice returns a device are listed, with their
            // services filtered for that device. The inner lock on the same store is reentrant.
            for (Map.Entry entry : (Set<Map.Entry>) store.devices.entrySet()) {
                Device2 device;
                synchronized (store) {
                    device = store.getReachableDevice(entry);
                }
                if (device != null) {
                    ArrayList services = ((DeviceEntry) entry.getValue()).getServices();
                    pairs.add(new DeviceServicePair(device, DeviceStore.filterServices(device, services)));
                }
            }
            return pairs;
        }
    }

    @Override
    public final void addRegistrarListener(ServiceListener callback) {
        try {
            // A rejected listener is only logged; the caller gets no exception.
            this.callbackConnections.addCallback(callback, counterLock, ServiceUtils.class);
        }
        catch (IllegalArgumentException e) {
            Logger2.warning("RegistrarService", "Illegal add listener argument: " + ProtocolFactory.describeCallback(callback) + " Reason:" + e.getMessage(), null);
        }
    }

    @Override
    public final void removeRegistrarListener(ServiceListener callback) {
        try {
            this.callbackConnections.removeCallback(callback);
        }
        catch (IllegalArgumentException e) {
            Logger2.warning("RegistrarService", "Illegal remove listener argument: " + ProtocolFactory.describeCallback(callback) + " Reason:" + e.getMessage(), null);
        }
    }

    @Override
    public final ArrayList getFilteredServices(ServiceFilter filter) throws TException {
        // The filter must name a device; the result holds at most the one service matching
        // filter.sid, and is empty when none does.
        Device2 device = filter.device;
        if (device == null) {
            throw new TException("Device cannot be null");
        }
        ArrayList result = new ArrayList(1);
        String uuid = device.uuid;
        ServiceDescription sd = this.deviceStore.getService(uuid, filter.sid);
        if (sd != null) {
            result.add(sd);
        } else {
            Logger2.debug("RegistrarService", "service can't be found on device=" + uuid + ", sid=" + filter.sid, null);
        }
        return result;
    }

    @Override
    public final ArrayList getKnownDevices(ServiceFilter filter) {
        // A null filter acts as one with no sid, which lists every device the entries return.
        if (filter == null) {
            filter = new SimpleServiceFilter((String) null);
        }
        // excludeLiteLink counts only when isset[0] marks it set, so an unset flag gives liteLink
        // true and asks each entry for its lite-link device.
        boolean excludeLiteLink = filter.isset[0] && filter.excludeLiteLink;
        DeviceStore store = this.deviceStore;
        String sid = filter.sid;
        boolean liteLink = !excludeLiteLink;
        ArrayList devices;
        synchronized (store) {
            devices = new ArrayList();
            for (Map.Entry entry : (Set<Map.Entry>) store.devices.entrySet()) {
                DeviceEntry deviceEntry = (DeviceEntry) entry.getValue();
                Device2 device = deviceEntry.getDeviceFor(liteLink);
                if (device == null) {
                    continue;
                }
                // With no sid, any device the entry returns is listed without a service check.
                if (ServiceUtils.isNullOrEmpty(sid)) {
                    devices.add(device);
                    continue;
                }
                ServiceDescription sd;
                synchronized (deviceEntry) {
                    // The sid is looked up only when the entry's lite-link state matches the
                    // requested one, under the entry's own monitor.
                    if (deviceEntry.isLiteLink() == liteLink) {
                        sd = (ServiceDescription) deviceEntry.services.get(sid);
                    } else {
                        sd = null;
                    }
                }
                // A matching service still needs its access rule to accept the access level
                // between that device and the local device.
                if (sd != null && ProtocolFactory.hasAccess(sd, ProtocolFactory.getAccessLevel(device, ProtocolFactory.getLocalDevice()))) {
                    devices.add(device);
                }
            }
        }
        return devices;
    }

    @Override
    public final ArrayList getAvailableExplorers() {
        return DiscoveryManager2.getExplorerNames();
    }

    @Override
    public final void searchAll(ServiceDescription service, List explorers, boolean liteLink) throws TException {
        try {
            // With explorers null the search covered every explorer, so a failure on one of them
            // is logged. A search over named explorers turns the failure into a TException.
            DiscoveryManager2.search(explorers, liteLink);
        }
        catch (IllegalStateException emfe) {
            if (explorers != null) {
                throw new TException("Search for all devices on explorers failed", (Throwable)emfe);
            }
            Logger2.info("RegistrarService", "Full search on SearchAll that ran into a problem on an individual explorer: " + emfe.getMessage(), null);
        }
    }

    @Override
    public final void search(ServiceDescription service, List explorers) throws TException {
        // Walks the explorer names without acting on them
        if (explorers != null) for (String channelName : (List<String>) explorers) {
        }
        // Plain search always asks for lite-link devices.
        this.searchAll(service, explorers, true);
    }

    @Override
    public final void cancelSearch(ArrayList explorers) throws TException {
        try {
            // An IllegalStateException from the manager is turned into a TException for the
            // caller.
            DiscoveryManager2.cancelSearch(explorers);
        }
        catch (IllegalStateException e) {
            throw new TException("Fail to cancel search on explorers", (Throwable)e);
        }
    }

    /**
     * Stops in three steps: each explorer, then the manager's channel list, then the connectivity
     * verifier's lost and found dispatchers.
     */
    public final void stopDiscovery() {
        Logger2.debug("RegistrarService", "stop discovery", null);
        DiscoveryManager2 manager = this.discoveryManager;
        Logger2.debug("DiscoveryManager", "Stopping explorers", null);
        // Each stop failure is logged and the loop goes on, so one failing explorer does not keep
        // the others running.
        for (Explorer explorer : (Collection<Explorer>) DiscoveryManager2.getExplorers()) {
            if (explorer != null) {
                try {
                    explorer.stop();
                } catch (Throwable e) {
                    Logger2.debug("DiscoveryManager", "Fail to stop the explorer", e);
                }
            }
        }
        DiscoveryManager2 manager2 = (DiscoveryManager2) manager.manager2;
        Logger2.info("DiscoveryManager2", "stop", null);
        // The channel list is reset to "inet" and "cloud" and the manager reset under its lock, so
        // readers never see it half rebuilt.
        synchronized (manager2.lock) {
            ((List) manager2.channels).clear();
            ((List) manager2.channels).add("inet");
            ((List) manager2.channels).add("cloud");
            manager2.reset();
        }
        DeviceDiscoveryManager verifier = (DeviceDiscoveryManager) manager.connectivityVerifier;
        // The running flag keeps a second call from shutting the dispatchers down again.
        if (!verifier.running) {
            Logger2.warning("ConnectivityVerifier", "Already stopped, don't stop again", null);
        } else {
            verifier.running = false;
            DeviceLostTracker lostTracker = verifier.lostDispatcher;
            synchronized (lostTracker) {
                Thread dispatcher = lostTracker.dispatcherThread;
                if (dispatcher != null) {
                    // The dispatcher is interrupted, then joined for at most MIN_DELAY_MS. If this
                    // thread is interrupted while waiting, its interrupt flag is restored.
                    dispatcher.interrupt();
                    try {
                        lostTracker.dispatcherThread.join(DeviceLostTracker.MIN_DELAY_MS);
                    } catch (InterruptedException e) {
                        Logger2.warning("DeviceLostVerifier", "Interrupted while waiting for dispatcher to quit", null);
                        Thread.currentThread().interrupt();
                    }
                }
                // After the dispatcher, the tracker's verifier is shut down with the
                // MEDIUM_DELAY_MS and MIN_DELAY_MS timeouts.
                lostTracker.verifier.shutdownWithTimeout(DeviceLostTracker.MEDIUM_DELAY_MS, DeviceLostTracker.MIN_DELAY_MS);
            }
            // The found tracker is stopped the same way, with its own delay constants.
            DeviceFoundTracker foundTracker = verifier.foundDispatcher;
            synchronized (foundTracker) {
                Thread dispatcher = foundTracker.dispatcherThread;
                if (dispatcher != null) {
                    dispatcher.interrupt();
                    try {
                        foundTracker.dispatcherThread.join(DeviceFoundTracker.MIN_DELAY_MS);
                    } catch (InterruptedException e) {
                        Logger2.warning("DeviceFoundVerifier", "Interrupted while waiting for dispatcher to quit", null);
                        Thread.currentThread().interrupt();
                    }
                }
                foundTracker.verifier.shutdownWithTimeout(DeviceFoundTracker.MEDIUM_DELAY_MS, DeviceFoundTracker.MIN_DELAY_MS);
            }
        }
    }

    @Override
    public final void setDiscoverable(List explorers, int protocol, boolean enabled) throws TException {
        Logger2.debug("RegistrarService", "set discoverable=" + enabled + ", explorers=" + (explorers == null ? null : new HashSet(explorers)), null);
        try {
            if (enabled) {
                // Null explorers means every explorer name; checkResult is given a label for the
                // start or stop step.
                DiscoveryManager2.checkResult("Start discoverable", DiscoveryManager2.setDiscoverable(explorers == null ? DiscoveryManager2.getExplorerNames() : explorers, true));
            } else {
                DiscoveryManager2.checkResult("Stop discoverable", DiscoveryManager2.setDiscoverable(explorers == null ? DiscoveryManager2.getExplorerNames() : explorers, false));
            }
        }
        catch (IllegalStateException e) {
            // Manager failures reach the caller as TException.
            throw new TException("Fail to change discoverability of the explorers", (Throwable)e);
        }
    }

    @Override
    public final void registerDataExporter(ServiceDescription dataExporter, List dataProviders) {
        // The shared store is created on first use by either exporter method.
        if (DataExporterStore.instance == null) {
            DataExporterStore.instance = new DataExporterStore(0);
        }
        DataExporterStore store = DataExporterStore.instance;
        Logger2.info("RegistrarStore", "Associate data exporter :" + dataExporter, null);
        // The null check comes after the log line and store creation, so a bad call still creates
        // the store.
        if (dataProviders == null || dataExporter == null) {
            throw new IllegalArgumentException("Data Provider or Data Exporter cannot be null");
        }
        // Two maps are kept: exporter to provider list, and provider to exporter. A provider
        // listed again under another exporter is reassigned to it.
        store.providersByExporter.put(dataExporter, dataProviders);
        for (String provider : (List<String>) dataProviders) {
            Logger2.info("RegistrarStore", "Adding data provider :" + provider, null);
            store.exporterByProvider.put(provider, dataExporter);
        }
    }

    @Override
    public final void deregisterDataExporter(ServiceDescription dataExporter) {
        if (DataExporterStore.instance == null) {
            DataExporterStore.instance = new DataExporterStore(0);
        }
        DataExporterStore store = DataExporterStore.instance;
        Logger2.info("RegistrarStore", "removeDataExporter :" + dataExporter, null);
        // Each provider mapping is removed before the exporter's own entry.
        for (String provider : (List<String>) store.providersByExporter.get(dataExporter)) {
            store.exporterByProvider.remove(provider);
        }
        store.providersByExporter.remove(dataExporter);
    }

    @Override
    public final void cymerenConsumerInit(String appId) {
        Logger2.debug("RegistrarService", "cymerenConsumerInit: " + appId, null);
        // Any record whose id contains appId anywhere is removed, for example a callback sid with
        // a "_" plus appId suffix. The concurrent map allows removal while its key set is
        // iterated.
        for (String id : (Set<String>) this.serviceRecords.keySet()) {
            if (!id.contains(appId)) continue;
            Logger2.debug("RegistrarService", "Cleaning up callback with id :" + id, null);
            this.removeServiceCallback(id);
        }
        Logger2.info("RegistrarService", "Removing all callbacks for app=" + appId, null);
        k_2 connections = this.callbackConnections;
        Logger2.debug("CallbackConnectionCache", "removing device callbacks for: " + appId, null);
        // Cache removal is skipped for a null or empty app id.
        if (!ServiceUtils.isNullOrEmpty(appId)) {
            ((ReadWriteLock) connections.k).writeLock().lock();
            try {
                for (String id : new ArrayList<String>(((HashMap) connections.s).keySet())) {
                    if (id.contains(appId)) {
                        connections.removeCallbackById(id);
                    }
                }
            } finally {
                ((ReadWriteLock) connections.k).writeLock().unlock();
            }
        }
    }

    @Override
    public final Class[] getDependencies() {
        // The same classes seed the callback cache in the constructor.
        return new Class[]{ServiceUtils.class, SafeParcelReader.class};
    }

    @Override
    public final EventLoop getMetrics() {
        // Each call builds a new DiscoveryProcessor with the argument 20 and this service.
        return new DiscoveryProcessor(20, this);
    }

    @Override
    public final ServiceDescription createCacheService() {
        // Returns the static registrar description set up in the static block.
        return registrarDescription;
    }

    @Override
    public final ServiceListener registerCallback(String filter, String transportChannelName, int accessLevel, short flags, int security) {
        // The callback service is recorded with only the named transport channel.
        ArrayList<String> chList = new ArrayList<String>();
        chList.add(transportChannelName);
        // The new description copies the static template before its fields are overwritten.
        ServiceDescription description = new ServiceDescription(callbackTemplate);
        StringBuilder sb = new StringBuilder().append("wlink_cb_");
        Object object = counterLock;
        // The read and increment happen under counterLock, so two callers never get the same
        // number. For example, counter 5 and filter "abc" give the sid "wlink_cb_5_abc", and an
        // empty filter gives "wlink_cb_5".
        synchronized (object) {
            long x = callbackCounter;
            callbackCounter = x + 1;
            sb.append(x).append(ServiceUtils.isNullOrEmpty(filter) ? "" : "_" + filter);
        }
        description.sid = sb.toString();
        description.accessLevel = accessLevel;
        // Each isset flag marks the field set just before it as explicitly set.
        description.isset[0] = true;
        description.flags = flags;
        description.isset[3] = true;
        description.security = security;
        description.isset[1] = true;
        // The record makes getInternalChannel work for this sid, and adding it to the local device
        // in the store makes it visible to device queries.
        this.registerServiceRecord(chList, description, RegistrarService.currentAppId());
        this.deviceStore.addService(description, ProtocolFactory.getLocalDevice());
        ServiceListener result = new ServiceListener(description, ProtocolFactory.getLocalDevice());
        result.channel = transportChannelName;
        return result;
    }

    /**
     * Drops the sid's record and its local-device entry in the store; listeners in the callback
     * cache are not touched.
     */
    public final void removeServiceCallback(String scid) {
        this.serviceRecords.remove(scid);
        this.deviceStore.removeService(ProtocolFactory.getLocalDeviceUuid(), scid);
    }

    /**
     * Synchronized on this, the monitor invokeServiceLost also holds, so the two fan-outs never
     * interleave; every listener gets the same task.
     */
    public final synchronized void invokeCallbacks(AsyncResponseCallback task) {
        Set callbacks = this.callbackConnections.getCallbacks();
        Logger2.debug("RegistrarService", "Invoke callback, number of callbacks=" + callbacks.size(), null);
        for (ServiceListener callback : (Set<ServiceListener>) callbacks) {
            this.callbackConnections.invokeCallback(callback, task);
        }
    }

    @Override
    public void deregisterCallback(ServiceListener callback) {
        // Uses the sid generated by registerCallback.
        this.removeServiceCallback(callback.description.sid);
    }

    /**
     * Only a device with a uuid and exactly one route starts a service exchange; every other case
     * logs a metric and a warning.
     */
    public final void onDeviceConnected(Device2 device, String sessionId) {
        DiscoveryManager2 manager = this.discoveryManager;
        TimerEvent counter = TimerEvent.COUNTER;
        Explorer explorer = null;
        boolean singleRoute;
        if (device == null) {
            Logger2.metric(null, "DEVICE_FROM_CONNECTION_NULL", counter, 1.0);
            Logger2.warning("DiscoveryManager", "Remote device is null", null);
            singleRoute = false;
        } else if (device.uuid == null) {
            Logger2.metric(null, "DEVICE_FROM_CONNECTION_NO_UUID", counter, 1.0);
            Logger2.warning("DiscoveryManager", "Remote device has no UUID", null);
            singleRoute = false;
        } else if (device.getRoutesSize() == 0) {
            Logger2.metric(null, "DEVICE_FROM_CONNECTION_NO_ROUTES", counter, 1.0);
            Logger2.warning("DiscoveryManager", "Remote device has no routes :" + device.uuid, null);
            singleRoute = false;
        } else if (device.getRoutesSize() == 1) {
            singleRoute = true;
        } else {
            Logger2.metric(null, "DEVICE_FROM_CONNECTION_MULTIPLE_ROUTES", counter, 1.0);
            Logger2.warning("DiscoveryManager", "Remote device has multiple routes :" + ProtocolFactory.describeRoutes(device), null);
            singleRoute = false;
        }
        if (singleRoute) {
            // With a single route, its key is the channel the device came in on.
            String channel = (String) device.routes.keySet().iterator().next();
            HashSet explorers = DiscoveryManager2.getExplorersForChannel(channel);
            if (explorers.size() == 0) {
                Logger2.info("DiscoveryManager",
                        "Could not process device found from connection as channel :" + channel
                        + " is not related to any explorer.", null);
            } else {
                // On inet, prefer the mdns explorer when several explorers share the channel
                if (explorers.size() > 1 && "inet".equals(channel)) {
                    // If no explorer is named "mdns", the loop ends holding the last explorer it
                    // visited, and that one is used.
                    Iterator iterator = explorers.iterator();
                    while (iterator.hasNext()) {
                        explorer = (Explorer) iterator.next();
                        if ("mdns".equals(explorer.getName())) {
                            break;
                        }
                    }
                } else {
                    // In any other case the first explorer the set yields is used.
                    explorer = (Explorer) explorers.iterator().next();
                }
                // The exchange runs on a worker thread, so this method returns without waiting for
                // it.
                ThreadUtils.runOnWorker("DiscoveryManager_SvcExchng", new ServiceExchangeTask(manager, device, explorer, sessionId, channel, 0));
            }
        }
    }

    @Override
    public final void clearDiscoveredCache() {
        DiscoveryManager2 manager = this.discoveryManager;
        Logger2.debug("DiscoveryManager", "clearExternalDevices()", null);
        DeviceStore store = (DeviceStore) manager.deviceStore;
        // Drops every known device except the local one
        synchronized (store) {
            String localUuid = ProtocolFactory.getLocalDeviceUuid();
            // The local entry is taken out before clear and put back after, so only remote devices
            // are dropped.
            DeviceEntry localEntry = (DeviceEntry) store.devices.remove(localUuid);
            store.devices.clear();
            store.devices.put(localUuid, localEntry);
        }
        // Each explorer also clears its own discovered devices, so they are not restored from
        // there.
        for (String explorerName : (ArrayList<String>) DiscoveryManager2.getExplorerNames()) {
            Explorer explorer = DiscoveryManager2.getExplorer(explorerName);
            if (explorer != null) {
                explorer.clearDiscoveredDevices();
            }
        }
    }

    public final void invokeServiceLost(Explorer discoveryChannel, ServiceDescription serviceDescription, Device2 device) {
        // Explorer, description and device are all required; otherwise the error lists each
        // missing one.
        if (discoveryChannel != null && serviceDescription != null && device != null) {
            String explorerName = discoveryChannel.getName();
            if (explorerName == null) {
                Logger2.error("RegistrarService", "Invalid service input for invokeServiceRemovedCallback. device: " + device.uuid + ", description : " + serviceDescription.sid, null);
            } else {
                // One event is built and handed to every listener that passes the check.
                DeviceLostEvent event = new DeviceLostEvent(device, serviceDescription, explorerName, 1);
                String uuid = device.uuid;
                String sid = serviceDescription.sid;
                synchronized (this) {
                    for (ServiceListener s : (Set<ServiceListener>) this.callbackConnections.getCallbacks()) {
                        // The check depends only on the device uuid and sid, so it gives the same
                        // answer for every listener.
                        if (!this.shouldInvokeCallback(uuid, sid)) {
                            Logger2.debug("RegistrarService", "Registrar callback skipped, callback=" + ProtocolFactory.describeCallback(s) + " for device :" + uuid, null);
                            continue;
                        }
                        this.callbackConnections.invokeCallback(s, event);
                    }
                }
            }
        } else {
            StringBuffer errMsg = new StringBuffer();
            if (discoveryChannel == null) {
                errMsg.append(" Explorer");
            }
            if (serviceDescription == null) {
                errMsg.append(" Description");
            }
            if (device == null) {
                errMsg.append(" Device");
            }
            Logger2.error("RegistrarService", "Illegal arguments to serviceLost:" + errMsg.toString(), null);
        }
    }

    /**
     * Explorers must not be null; usesMemoryChannel becomes true when any entry equals "memory".
     */
    public final void registerServiceRecord(List explorers, ServiceDescription serviceDescription, String appName) {
        boolean usesMemoryChannel = false;
        Logger2.info("RegistrarService", String.format("Registering service %s from package %s", serviceDescription.sid, appName), null);
        for (String channel : (List<String>) explorers) {
            if (channel.equals("memory")) {
                usesMemoryChannel = true;
                break;
            }
        }
        // A record already held for the same sid is replaced.
        this.serviceRecords.put(serviceDescription.sid, new ServiceRecord(serviceDescription, explorers, usesMemoryChannel, appName));
    }

    public final synchronized void announceRecords(boolean force) {
        Logger2.debug("RegistrarService", "announce discovery records: started=" + this.started + ",force=" + force, null);
        if (this.started) {
            // Skipped entirely before onStart or after onDestroy.
            this.discoveryManager.announce(force);
        }
    }

    // amzn.aiv services get no callback for devices reachable over inet or cloud
    public final boolean shouldInvokeCallback(String deviceId, String serviceId) {
        // The check applies only to sids with this prefix. A failed lookup or a device with no
        // routes still gets the callback; routes {"inet"} return false, while routes only on
        // "memory" return true.
        if (serviceId.startsWith("amzn.aiv")) {
            Device2 tmpDevice;
            try {
                tmpDevice = this.discoveryManager.getDevice(deviceId);
            }
            catch (TException e) {
                Logger2.warning("RegistrarService", "Exception when attempting to get the latest device and invoke hacked callback :" + e.getMessage(), null);
                tmpDevice = null;
            }
            if (tmpDevice != null && tmpDevice.getRoutesSize() != 0) {
                for (String channel : (Set<String>) tmpDevice.routes.keySet()) {
                    if (!channelNames.contains(channel)) continue;
                    return false;
                }
                return true;
            }
        }
        return true;
    }

    @Override
    public final void verifyConnectivity(List device_ids) {
        try {
            // Any exception from the manager is logged rather than passed to the caller.
            this.discoveryManager.verifyConnectivity(device_ids);
        }
        catch (Exception e) {
            Logger2.error("RegistrarService", "Exception in Connectivity Verifier", e);
        }
    }

    public final Channel getInternalChannel(String sid) {
        // An unregistered sid logs an error and returns null.
        ServiceRecord sr = (ServiceRecord)this.serviceRecords.get(sid);
        if (sr == null) {
            Logger2.error("RegistrarService", "Service Id is not registered :" + sid, null);
            return null;
        }
        TransportChannel te;
        // A record that uses the memory channel tries the "memory" transport first, then falls
        // back to its channels in order until one resolves.
        if (sr.usesMemoryChannel) {
            te = Environment2.getInstance().getTransportChannel(null, "memory");
        } else {
            te = null;
        }
        if (te == null) {
            for (String protocol : (List<String>) sr.channels) {
                te = Environment2.getInstance().getTransportChannel(null, protocol);
                if (te != null) break;
            }
        }
        Logger2.debug("RegistrarService", "Obtained internal channel :" + te.getName(), null);
        // The security value and Features.SECURE decide between the secure and the plain server
        // transport for this sid.
        Channel internalTransport = com.bumptech.glide.c_2.c(sr.description.security, Features.SECURE) ? te.getSecureServerTransport(0, sid) : te.getServerTransport(0, sid);
        // A null or NullTransport result is returned unwrapped.
        if (internalTransport != null && !(internalTransport instanceof NullTransport)) {
            Logger2.debug("RegistrarService", "Wrapping internal transport for: " + sr.description, null);
            boolean anySecureMethod = com.bumptech.glide.c_2.c(sr.description.security, Features.ENCRYPTION);
            boolean securitySupported = Environment2.getInstance().hasFeature(SecurityProvider.class);
            // Encryption is used only when the service asks for it and a SecurityProvider is
            // present. Otherwise the transport is wrapped in a TCymeRenTransport.
            if (anySecureMethod && securitySupported) {
                internalTransport = ((SecurityProvider)Environment2.getInstance().getFeature(SecurityProvider.class)).createTransport();
            } else {
                internalTransport = new TCymeRenTransport(internalTransport, null, null, null, null, true, null, null, true, null, 0, null, null, null);
            }
        }
        return internalTransport;
    }

    static {
        // Callback numbering starts at 0 for each run of the process.
        counterLock = new LockPool(7);
        callbackCounter = 0;
        channelNames = new HashSet();
        registrarDescription = new ServiceDescription();
        // The registrar describes itself with this sid, access level 3 and flags 1.
        RegistrarService.registrarDescription.sid = "amzn.reg";
        RegistrarService.registrarDescription.accessLevel = 3;
        RegistrarService.registrarDescription.flags = 1;
        callbackTemplate = new ServiceDescription();
        // Callback services start from access level 1 and flags 1; registerCallback then
        // overwrites access level, flags and security.
        RegistrarService.callbackTemplate.accessLevel = 1;
        RegistrarService.callbackTemplate.flags = 1;
        // These names fill channelNames, the route channels that shouldInvokeCallback checks.
        RegistrarService.channelNames.add("inet");
        RegistrarService.channelNames.add("cloud");
    }
}
