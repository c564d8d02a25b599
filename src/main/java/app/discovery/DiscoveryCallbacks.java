/*
 * Runs as the endpoint discovery service and tracks the searches that callbacks have asked for.
 * Each PendingSearch names the explorers it runs on. processSearches, under searchLock, drops
 * every search none of whose explorers the discovery manager still knows, then logs how many
 * remain. The registrar and the callback connections are held for the service's use.
 */
package app.discovery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import android.support.v4.media.session.k_2;

import app.cymeren.client.ServiceDescription;
import app.manager.DiscoveryManager2;
import evvivia.service.DescribedService;
import logging.Logger2;
import processing.EventLoop;

/**
 * The endpoint discovery service: the searches callbacks asked for, run on the discovery
 * manager's explorers; a search ends when none of its explorers is left.
 */
public final class DiscoveryCallbacks extends DescribedService {
    public final RegistrarService registrar;
    public final k_2 callbackConnections;
    public DiscoveryManager2 explorerManager;
    public final Object searchLock = new Object();
    /**
     * Holds PendingSearch objects; it is only read or changed under searchLock.
     */
    public final List searches = new ArrayList();

    public DiscoveryCallbacks(RegistrarService registrar, k_2 callbackConnections) {
        this.registrar = registrar;
        this.callbackConnections = callbackConnections;
        this.description = new ServiceDescription("amzn.endpoint.discovery", 3, (short) 1);
    }

    /** Drops the searches whose explorers are all gone. */
    public static void processSearches(DiscoveryCallbacks callbacks) {
        synchronized (callbacks.searchLock) {
            for (Iterator it = callbacks.searches.iterator(); it.hasNext();) {
                PendingSearch search = (PendingSearch) it.next();
                boolean running = false;
                for (Object name : search.explorers) {
                    // A search stays alive while at least one of its named explorers is still
                    // known to DiscoveryManager2; a search with an empty explorer list is always
                    // dropped.
                    running |= DiscoveryManager2.getExplorer((String) name) != null;
                }
                if (!running) {
                    it.remove();
                }
            }
            Logger2.debug("EndpointDiscoveryService", "searches running=" + callbacks.searches.size(), null);
        }
    }

    @Override
    public EventLoop getMetrics() {
        return null;
    }

    @Override
    public Object getState() {
        // The service object itself is its state.
        return this;
    }
}
