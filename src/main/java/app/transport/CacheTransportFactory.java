/*
 * Supplies placeholder transports labelled "cache". Its client channels are NullTransports that
 * refuse reads and writes, and both server-transport methods return one lazily created static
 * NullServerTransport that refuses to accept. Timeout arguments are ignored, and the sid only
 * becomes the NullTransport's constructor value.
 */
package app.transport;

import app.channel.Channel;
import app.util2.ServerTransport;

public final class CacheTransportFactory implements TransportFactory {
    public static NullServerTransport sharedTransport;
    public PriorityConfig priorityHolder;

    @Override
    public final Channel createClientTransport(int timeout, String sid) {
        return new NullTransport(sid);
    }

    @Override
    public final Channel createTransport(int timeout, String sid) {
        return new NullTransport(sid);
    }

    @Override
    public final String getLabel() {
        return "cache";
    }

    @Override
    public final void start() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final PriorityConfig getPriorityConfig() {
        // Created on first use with priority 1, which is lower than the 10 that PriorityConfig
        // reports when no priority is set.
        if (this.priorityHolder == null) {
            this.priorityHolder = new PriorityConfig();
            this.priorityHolder.values.put(ConfigKey.PRIORITY, new Integer(1));
        }
        return this.priorityHolder;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final ServerTransport createServerTransport(int timeout, String sid) {
        if (sharedTransport == null) {
            sharedTransport = new NullServerTransport();
        }
        return sharedTransport;
    }

    @Override
    public final ServerTransport createServer(int timeout, String sid) {
        if (sharedTransport == null) {
            sharedTransport = new NullServerTransport();
        }
        return sharedTransport;
    }

    @Override
    public final int compareTo(Object other) {
        Endpoint endpoint = (Endpoint) other;
        PriorityConfig priorityConfig = getPriorityConfig();
        PriorityConfig otherConfig = endpoint.getPriorityConfig();
        // Sorts ascending by priority: this factory's 1 against an endpoint with no priority set
        // gives 1 - 10 = -9, so the cache factory sorts first.
        return priorityConfig.getPriority() - otherConfig.getPriority();
    }
}
