/*
 * Keeps the running platform in a static instance, set by configure, plus name-keyed and
 * Class-keyed maps that its parts read. configure must run first: it publishes the instance,
 * installs the cache transport factory and creates the event manager. start and stop walk every
 * channel factory in channels under this object's lock; onNetworkEvent walks them without it. Name
 * lookups give null for a null name.
 */
package app.platform2;

import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.widget.c4_2;

import app.cymeren.client.ServiceDescription;
import app.platform.PlatformComponent;
import app.transport.ChannelFactory;
import app.transport.TransportChannel;
import app.transport.TransportFactory;
import app.util.TransportPreferences;

/**
 * The running platform (PlatformCoreManager is the app's one): its app id and local service id,
 * the channel factories by channel name, the transport factories by name ("cache" serves the
 * services this process hosts), the external transports, and the services and features that its
 * parts look up by type.
 */
public abstract class Environment2 {
    /**
     * Null until a subclass's configure has run; getInstance reads it under the class lock.
     */
    public static Environment2 instance;

    /**
     * The maps are raw: channel values must be ChannelFactory and externalTransports values
     * TransportChannel, or the casts below throw ClassCastException.
     */
    public final Map channels = new HashMap();
    public final Map factories = new HashMap();
    public final Map externalTransports = new HashMap();
    public final Map services = new HashMap();
    public final Map features = new HashMap();
    public String appId;
    public String localServiceId;
    /** Its s holds the NetworkChangeListeners told after each network change. */
    public c4_2 eventManager;

    /** Becomes the running platform; the configuration is PlatformCoreManager's to read. */
    public synchronized void configure(PlatformComponent config) {
        // A second configure replaces the cache factory and the event manager with fresh ones,
        // losing whatever the old set held.
        instance = this;
        factories.put("cache", new app.transport.CacheTransportFactory());
        eventManager = new c4_2();
        eventManager.s = new java.util.HashSet();
    }

    /** Starts the channels. */
    public synchronized void start() {
        for (Object channel : channels.values()) {
            ((ChannelFactory) channel).start();
        }
    }

    /** Stops the channels. */
    public synchronized void stop() {
        for (Object channel : channels.values()) {
            ((ChannelFactory) channel).stop();
        }
    }

    public static synchronized Environment2 getInstance() {
        return instance;
    }

    /** The transport factory that reaches the described service on this device over the channel. */
    public abstract TransportFactory resolveService(ServiceDescription description, String channel);

    /** A network change: each channel learns the new state. */
    public void onNetworkEvent(TransportPreferences preferences) {
        for (Object channel : channels.values()) {
            ((ChannelFactory) channel).setTransportPreferences(preferences);
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getLocalServiceId() {
        return localServiceId;
    }

    public ChannelFactory getChannelFactory(String channel) {
        // An unknown name also gives null, so callers cannot tell it apart from a null name.
        return channel == null ? null : (ChannelFactory) channels.get(channel);
    }

    public TransportChannel getTransportChannel(String channel) {
        return channel == null ? null : (TransportChannel) externalTransports.get(channel);
    }

    public TransportChannel getTransportChannel(String appId, String channel) {
        return getTransportChannel(channel);
    }

    public boolean hasService(Class type) {
        // Keys are Class objects, which compare by identity, so only the exact registered class
        // matches, not a subclass or interface.
        return services.containsKey(type);
    }

    public Object getService(Class type) {
        return services.get(type);
    }

    public boolean hasFeature(Class type) {
        return features.containsKey(type);
    }

    public Object getFeature(Class type) {
        return features.get(type);
    }
}
