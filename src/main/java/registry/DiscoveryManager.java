/*
 * Keeps, for each ServiceFilter, the set of ServiceListeners registered for it. Adding and
 * removing update a set atomically through ConcurrentHashMap's compute calls, and refresh only
 * checks membership.
 */
package registry;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.cymeren.client.ServiceListener;
import discovery.DeviceDiscoveryService;
import filtering.ServiceFilter;

/** The discovery service's state: the listeners registered for each service filter. */
public class DiscoveryManager implements DeviceDiscoveryService {
    /**
     * Each key is a ServiceFilter wrapping the caller's map, so a lookup through a new wrapper
     * relies on ServiceFilter's equals and hashCode.
     */
    public final Map<ServiceFilter, Set<ServiceListener>> listeners = new ConcurrentHashMap<>();

    public void addServiceFilter(HashMap filter, ServiceListener listener) {
        if (filter == null) {
            throw new IllegalArgumentException("filter cannot be null.");
        }
        listeners.compute(new ServiceFilter(filter), (f, s) -> {
            // The set is created with the first listener for a filter, and adding the same
            // listener twice keeps a single entry.
            Set<ServiceListener> set = (s != null) ? s : ConcurrentHashMap.newKeySet();
            set.add(listener);
            return set;
        });
    }

    public void removeServiceFilter(ServiceFilter filter, ServiceListener listener) {
        listeners.computeIfPresent(filter, (f, set) -> {
            set.remove(listener);
            // Returning null removes the mapping, so no filter keeps an empty set.
            return set.isEmpty() ? null : set;
        });
    }

    /** True when the listener is registered for the filter (a refresh only serves those). */
    public boolean refresh(HashMap filter, ServiceListener listener) {
        if (filter == null) {
            return false;
        }
        Set<ServiceListener> set = listeners.get(new ServiceFilter(filter));
        return set != null && set.contains(listener);
    }
}
