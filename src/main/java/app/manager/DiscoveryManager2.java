/*
 * Keeps two static maps shared by every instance, explorers by name and the channels each name
 * serves, which the static lookups combine. Each instance links itself into the callbacks, shares
 * the registrar's DeviceStore and owns a DeviceDiscoveryManager whose lost and found dispatchers
 * are launched by start. Explorer reports go through addDevice, addService, removeService and
 * notifyDeviceLost, which update the store and then tell the registrar. search, cancelSearch and
 * setDiscoverable only check that each named explorer exists and report the unknown names.
 */
package app.manager;

import app.discovery.DeviceLostEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.TException;

import app.cymeren.client.Device2;
import app.cymeren.client.ServiceDescription;
import app.device.discovery.DeviceDiscoveryManager;
import app.device.discovery.DeviceFoundDispatcher;
import app.device.discovery.DeviceFoundTracker;
import app.device.discovery.DeviceLostDispatcher;
import app.device.discovery.DeviceLostTracker;
import app.discovery.DeviceStore;
import app.discovery.DiscoveryCallbacks;
import app.discovery.Explorer;
import app.discovery.RegistrarService;
import app.util.TransportPreferences;
import logging.Logger2;

/**
 * The discovery manager: the explorers by name and the channels each serves, the store of known
 * devices and their services, and the connectivity verifier that checks found devices and
 * re-checks lost ones.
 */
public class DiscoveryManager2 {
    /**
     * Static ConcurrentHashMaps shared by all instances: reads need no lock, and the getters copy
     * into new lists, so callers iterate a snapshot.
     */
    public static final Map explorers = new ConcurrentHashMap();
    /**
     * Maps an explorer name to a collection of channel names. An entry counts only while the same
     * name is also in explorers.
     */
    public static final Map explorerChannels = new ConcurrentHashMap();

    public final RegistrarService registrar;
    public final Object callbacks;
    public final DeviceStore deviceStore;
    public final DeviceDiscoveryManager connectivityVerifier;
    public final DiscoveryManager2 manager2 = this;
    public final Object lock = new Object();
    public final List channels = new ArrayList();

    public DiscoveryManager2(RegistrarService registrar, DiscoveryCallbacks callbacks) {
        this.registrar = registrar;
        this.callbacks = callbacks;
        // The callbacks get a back reference to this manager before anything else is built.
        if (callbacks != null) {
            callbacks.explorerManager = this;
        }
        // When a registrar is given, its own store is used so both see the same devices; otherwise
        // a fresh store is created.
        this.deviceStore = registrar == null ? new DeviceStore() : registrar.deviceStore;
        this.connectivityVerifier = new DeviceDiscoveryManager(this);
        // Runs last, once the verifier exists, so channels start as inet then cloud.
        reset();
    }

    public static ArrayList getExplorerNames() {
        return new ArrayList(explorers.keySet());
    }

    public static Collection getExplorers() {
        return new ArrayList(explorers.values());
    }

    /**
     * get(null) on a ConcurrentHashMap throws NullPointerException, so a null name returns null
     * instead.
     */
    public static Explorer getExplorer(String name) {
        return name == null ? null : (Explorer) explorers.get(name);
    }

    /** The explorers that serve the channel. */
    public static HashSet getExplorersForChannel(String channel) {
        HashSet result = new HashSet();
        for (Object entry : explorerChannels.entrySet()) {
            Map.Entry named = (Map.Entry) entry;
            if (((Collection) named.getValue()).contains(channel) && explorers.containsKey(named.getKey())) {
                result.add(explorers.get(named.getKey()));
            }
        }
        return result;
    }

    /** The explorers told of devices found or lost on the channel. */
    public static HashSet listenersFor(String channel) {
        return getExplorersForChannel(channel);
    }

    /** The names among the list that are no explorer of this platform. */
    private static List unknown(List names) {
        ArrayList missing = new ArrayList();
        if (names != null) {
            for (Object name : names) {
                if (!explorers.containsKey(name)) {
                    missing.add(name);
                }
            }
        }
        return missing;
    }

    /**
     * Throws IllegalStateException naming the unknown explorers. For example, names [a, x] with
     * only a known gives "Search failed on explorers: [x]". A null or all-known list returns
     * quietly.
     */
    public static void search(List names, boolean liteLink) {
        checkResult("Search", unknown(names));
    }

    public static void cancelSearch(List names) {
        checkResult("Cancel search", unknown(names));
    }

    /** Timed searches on the named explorers. */
    public final void enableTimedSearches(Object filter, List names, Boolean sameAccount) throws TException {
        try {
            search(names, true);
        } catch (IllegalStateException e) {
            throw new TException(e.getMessage());
        }
    }

    /**
     * Does not throw; it returns the unknown names, so an empty result means every name is a known
     * explorer.
     */
    public static List setDiscoverable(List names, boolean discoverable) {
        return unknown(names);
    }

    /** Throws when the operation failed on some explorers (the list names them). */
    public static void checkResult(String operation, List failed) {
        if (failed != null && !failed.isEmpty()) {
            throw new IllegalStateException(operation + " failed on explorers: " + failed);
        }
    }

    /** Back to the default channels with no device but this one. */
    public final void reset() {
        synchronized (lock) {
            if (channels.isEmpty()) {
                channels.add("inet");
                channels.add("cloud");
            }
        }
    }

    /** Starts the connectivity verifier: its executors and its found and lost dispatchers. */
    public final void start() {
        DeviceDiscoveryManager verifier = connectivityVerifier;
        if (verifier.running) {
            return;
        }
        verifier.running = true;
        DeviceLostTracker lost = verifier.lostDispatcher;
        synchronized (lost) {
            lost.verifier.initialize(2, false);
            lost.dispatcherThread = new DeviceLostDispatcher(lost, this, lost.verifier);
            lost.dispatcherThread.start();
        }
        DeviceFoundTracker found = verifier.foundDispatcher;
        synchronized (found) {
            found.verifier.initialize(2, false);
            found.dispatcherThread = new DeviceFoundDispatcher(found, lost, found.verifier, this);
            found.dispatcherThread.start();
        }
    }

    /**
     * Only logs the flag and the explorer names; nothing is sent.
     */
    public final void announce(boolean force) {
        Logger2.debug("DiscoveryManager", "announce, force=" + force + ", explorers=" + explorers.keySet(), null);
    }

    /** Added services are announced only where an explorer would carry them. */
    public final boolean needsAnnouncement(List added) {
        return !explorers.isEmpty();
    }

    /**
     * A store miss becomes a TException naming the uuid, so callers never get null.
     */
    public final Device2 getDevice(String uuid) throws TException {
        Device2 device = deviceStore.getDevice(uuid, false);
        if (device == null) {
            throw new TException("No device with uuid=" + uuid);
        }
        return device;
    }

    /** Queues the devices' channels for a reachability check. */
    public final void verifyConnectivity(List devices) {
        DeviceFoundTracker found = connectivityVerifier.foundDispatcher;
        for (Object key : DeviceFoundTracker.collectPendingKeys(devices)) {
            if (!found.queue.contains(key)) {
                found.queue.add(key);
            }
        }
    }

    /** A device found again on the explorer's channel: back in the store. */
    public final void notifyDeviceFound(Explorer explorer, Device2 device) {
        deviceStore.addDevice(device);
    }

    /** A device an explorer found: known to the store. */
    public final void addDevice(Explorer explorer, Device2 device) {
        deviceStore.addDevice(device);
    }

    /** A service of a device an explorer found: in the store, and the registrar's callbacks are told. */
    public final void addService(Explorer explorer, ServiceDescription description, Device2 device) {
        deviceStore.addService(description, device);
        registrar.invokeCallbacks(new DeviceLostEvent(device, description, explorer.getName(), 0));
    }

    /** A service of a device that is gone: out of the store, and the registrar's callbacks are told. */
    public final void removeService(Explorer explorer, ServiceDescription description, Device2 device) {
        // The store entry is removed by device uuid and service sid, and the store is updated
        // before the registrar is told.
        deviceStore.removeService(device.uuid, description.sid);
        registrar.invokeServiceLost(explorer, description, device);
    }

    /** A device that no longer answers: its services are reported lost and it leaves the store. */
    public final void notifyDeviceLost(Explorer explorer, Device2 device) {
        // The services are read before the device is removed, so they can still be reported lost
        // after it leaves the store.
        List services = deviceStore.getServices(device.uuid);
        deviceStore.removeDevice(device.uuid);
        for (Iterator it = services.iterator(); it.hasNext();) {
            registrar.invokeServiceLost(explorer, (ServiceDescription) it.next(), device);
        }
    }

    public final void onNetworkEvent(TransportPreferences preferences) {
        Logger2.info("DiscoveryManager", "onNetworkEvent " + preferences, null);
    }
}
