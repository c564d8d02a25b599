/*
 * Holds one requested search: the filter, the listener to tell, and the explorer names it runs on.
 */
package app.discovery;

import java.util.List;

import app.cymeren.client.ServiceListener;
import app.search.DiscoveryFilter;

/** A search a callback asked for: its filter, the callback and the explorers it runs on. */
public final class PendingSearch {
    public final DiscoveryFilter filter;
    public final ServiceListener listener;
    /**
     * Explorer names, which DiscoveryCallbacks.processSearches checks against the discovery
     * manager.
     */
    public final List explorers;

    public PendingSearch(DiscoveryFilter filter, ServiceListener listener, List explorers) {
        this.filter = filter;
        this.listener = listener;
        this.explorers = explorers;
    }
}
