/*
 * Wraps a device with its services, keyed by sid, and a lite-link flag. Every accessor is
 * synchronized on the entry, so threads see consistent values.
 */
package app.discovery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.cymeren.client.Device2;
import app.cymeren.client.ServiceDescription;

/** A device in the store with its services by id; a lite-link device is one found without services. */
public final class DeviceEntry implements KnownDevice {
    public Device2 device;
    public final Map services = new HashMap();
    public boolean liteLink;

    public DeviceEntry(Device2 device) {
        this.device = device;
    }

    @Override
    public synchronized Device2 getDevice() {
        return device;
    }

    /**
     * Returns a new list copied under the lock. A caller can iterate it while putService runs on
     * another thread.
     */
    public synchronized ArrayList getServices() {
        return new ArrayList(services.values());
    }

    public synchronized boolean isLiteLink() {
        return liteLink;
    }

    /** The device when it is of the kind asked for (lite-link or not). */
    public synchronized Device2 getDeviceFor(boolean liteLinkWanted) {
        // For example, a lite-link entry returns its device for true and null for false. A regular
        // entry does the reverse.
        return liteLink == liteLinkWanted ? device : null;
    }

    public synchronized void putService(ServiceDescription description) {
        // A description with an sid already present replaces the earlier one. A null sid goes
        // under the null key, which HashMap allows.
        services.put(description.sid, description);
    }
}
