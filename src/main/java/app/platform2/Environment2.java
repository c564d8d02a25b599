package app.platform2;

import java.util.HashMap;
import java.util.Map;

import app.transport.ChannelFactory;
import app.transport.TransportChannel;

/**
 * The running platform (PlatformCoreManager is the app's one): its app id and local service id,
 * the channel factories by channel name, the external transports, and the services and features
 * that its parts look up by type.
 */
public abstract class Environment2 {
    public static Environment2 instance;

    public final Map channelFactories = new HashMap();
    public final Map externalTransports = new HashMap();
    public final Map services = new HashMap();
    public final Map features = new HashMap();
    public String appId;
    public String localServiceId;

    public static synchronized Environment2 getInstance() {
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public String getLocalServiceId() {
        return localServiceId;
    }

    public ChannelFactory getChannelFactory(String channel) {
        return channel == null ? null : (ChannelFactory) channelFactories.get(channel);
    }

    public TransportChannel getTransportChannel(String channel) {
        return channel == null ? null : (TransportChannel) externalTransports.get(channel);
    }

    public boolean hasService(Class type) {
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
