/*
 * Keeps every known device, this one included, with its services, in a map keyed by uuid, behind
 * the store's own lock. Discovery code adds devices and services as they are found and drops them
 * when they are gone. Readers look devices up by uuid, optionally only when the device can be
 * reached. digest and filterServices are static helpers that work on service lists: one hashes a
 * list, the other keeps the services this device may use on another device. The store's lock
 * guards the map, and each entry's own lock guards that entry's services map.
 */
package app.discovery;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cymeren.client.Device2;
import app.cymeren.client.ServiceDescription;
import helpers.ProtocolFactory;

/**
 * The devices the platform knows (this one among them) and the services of each, by uuid.
 * getDevices() is this device's own services (the list its service hash is taken over).
 */
public final class DeviceStore {
    /**
     * Maps uuid to DeviceEntry; every read and write goes through the synchronized methods below.
     */
    public final Map devices = new HashMap();

    /** The hash of a service list: SHA-256 over the sorted service ids and versions, in hex. */
    public static String digest(List services) {
        // Builds one "sid:version" string per service, so that sid "a" at version 3 becomes "a:3".
        List<String> ids = new ArrayList<>();
        for (Object service : services) {
            ServiceDescription description = (ServiceDescription) service;
            ids.add(description.sid + ":" + description.version);
        }
        // Sorting makes the hash independent of list order: ["b:1","a:2"] and ["a:2","b:1"] both
        // hash the string "a:2,b:1".
        Collections.sort(ids);
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            StringBuilder hex = new StringBuilder();
            for (byte b : sha.digest(String.join(",", ids).getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // A missing algorithm or charset gives null instead of a hash, so callers must handle
            // null.
            return null;
        }
    }

    /** The services of the list that this device may use on the given device (by access level). */
    public static List filterServices(Device2 device, List services) {
        ArrayList result = new ArrayList();
        // The access level is computed once, for the given device against the local device, and
        // every service is then checked against that one level.
        int level = ProtocolFactory.getAccessLevel(device, ProtocolFactory.getLocalDevice());
        for (Object service : services) {
            if (ProtocolFactory.hasAccess((ServiceDescription) service, level)) {
                result.add(service);
            }
        }
        return result;
    }

    public synchronized DeviceEntry find(String uuid) {
        // A null uuid returns null without touching the map.
        return uuid == null ? null : (DeviceEntry) devices.get(uuid);
    }

    public synchronized ArrayList getDevices() {
        // Returns an empty list when the local device has not been added yet.
        DeviceEntry local = find(ProtocolFactory.getLocalDeviceUuid());
        return local == null ? new ArrayList() : local.getServices();
    }

    /** The device with the uuid; with reachableOnly, only one that has routes or is this one. */
    public synchronized Device2 getDevice(String uuid, boolean reachableOnly) {
        DeviceEntry entry = find(uuid);
        if (entry == null) {
            return null;
        }
        Device2 device = entry.getDevice();
        // A device with no routes counts as unreachable, unless it is this device.
        if (reachableOnly && device.getRoutesSize() == 0 && !ProtocolFactory.isLocalDevice(device)) {
            return null;
        }
        return device;
    }

    public synchronized Device2 getReachableDevice(Map.Entry entry) {
        return getDevice((String) entry.getKey(), true);
    }

    public synchronized List getServices(String uuid) {
        DeviceEntry entry = find(uuid);
        return entry == null ? new ArrayList() : entry.getServices();
    }

    public synchronized ServiceDescription getService(String uuid, String sid) {
        DeviceEntry entry = find(uuid);
        if (entry == null || sid == null) {
            return null;
        }
        // The entry's own lock guards its services map, which removeService also takes; this lock
        // is held inside the store's lock.
        synchronized (entry) {
            return (ServiceDescription) entry.services.get(sid);
        }
    }

    public synchronized void addDevice(Device2 device) {
        DeviceEntry entry = find(device.uuid);
        if (entry == null) {
            devices.put(device.uuid, new DeviceEntry(device));
        } else {
            // A known uuid keeps its entry and services and only takes the newer device object.
            entry.device = device;
        }
    }

    public synchronized void addService(ServiceDescription description, Device2 device) {
        if (device == null || description == null) {
            return;
        }
        // Makes sure the device has an entry before the service is put into it, so the find below
        // never returns null.
        if (find(device.uuid) == null) {
            addDevice(device);
        }
        find(device.uuid).putService(description);
    }

    public synchronized void removeService(String uuid, String sid) {
        DeviceEntry entry = find(uuid);
        if (entry != null) {
            synchronized (entry) {
                // Removing a sid that is not there, or a null sid, leaves the map as it was.
                entry.services.remove(sid);
            }
        }
    }

    public synchronized DeviceEntry removeDevice(String uuid) {
        // Returns the removed entry, or null if the uuid was unknown.
        return (DeviceEntry) devices.remove(uuid);
    }
}
