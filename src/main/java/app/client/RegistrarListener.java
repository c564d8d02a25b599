/*
 * Receives a registrar callback's events for devices, services and searches; explorerId names the
 * explorer that reports each event.
 */
package app.client;

import app.cymeren.client.Device2;
import app.cymeren.client.ServiceDescription;

/** A registrar callback's listener: a service added or removed on a device, a search or discovery done. */
public interface RegistrarListener {
    /**
     * Called once for each service that appears on the given device.
     */
    void onServiceAdded(Device2 device, ServiceDescription service, String explorerId);

    void onServiceRemoved(Device2 device, ServiceDescription service, String explorerId);

    /**
     * The two completion events are separate: one marks the end of a search, the other the end of
     * discovery.
     */
    void onSearchComplete(String explorerId);

    void onDiscoveryComplete(String explorerId);
}
