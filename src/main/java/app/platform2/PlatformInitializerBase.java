package app.platform2;

import android.content.Context;

import app.discovery.TransportDescriptor;
import app.platform.PlatformComponent;
import app.transport.ChannelFactory;

import app.mdns.MdnsTransport;
import app.plugin.ResolverImpl;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger2;

/**
 * Platform Initializer Base class
 *
 */
public abstract class PlatformInitializerBase implements PlatformComponent {

    /**
     * map of platform components keyed by their class
     */
    public HashMap transports = new HashMap<>();

    /**
     * platform initializer context
     */
    public Context context;

    /**
     * platform initializer contexHolder
     */
    public ContextHolder contextHolder;

    /**
     * Resolver
     */
    public static ResolverImpl resolver = new ResolverImpl(0);

    /**
     * default factory object
     */
    public static ads.container.StaticFactory defaultFactory = new ads.container.GraphFactory(0);

    /**
     * Build a map of all the available transports
     *
     * @return the transport descriptors keyed by name
     */
    public HashMap buildTransportMap() {
        // Mdns is always included; an external transport is added only when its channel name is
        // listed in knownTransports.
        HashMap map = new HashMap<>();
        map.put("mdns", new MdnsTransport(context));
        for (ChannelFactory channel : (Collection<ChannelFactory>) Environment2.getInstance().externalTransports.values()) {
            String name = channel.getLabel();
            String transClass = (String) TransportDescriptor.knownTransports.get(name);
            TransportDescriptor desc;
            if (transClass != null) {
                desc = new TransportDescriptor(name, transClass);
            } else {
                desc = null;
            }
            if (desc != null) {
                // Entries are keyed by descriptor name, so a second channel with the same name
                // replaces the first.
                map.put(desc.name, desc);
            }
        }
        return map;
    }

    /**
     * Add channel factory instance to the map of channel factories
     *
     * @param extTransports
     * @param transport
     */
    public static void putTransportSafely(ConcurrentHashMap extTransports,
            ChannelFactory transport) {
        try {
            // Transports are keyed by channel name, so a later transport with the same name
            // replaces the earlier one.
            extTransports.put(transport.getLabel(), transport);
        } catch (Exception e) {
            Logger2.warning("PlatformInitializerAndroidBase",
                    "Failed to load external transport: " + transport + "message=" + e.getMessage(),
                    null);
        }
    }
}
