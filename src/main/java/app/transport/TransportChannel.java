package app.transport;

import app.channel.Channel;
import app.platform2.PlatformPlugin;
import app.support.ProtocolUtil;

/**
 * A named channel that can send bundles and exposes its underlying transport.
 */
public interface TransportChannel extends PlatformPlugin {
    String getName();

    TCymeRenTransport getTransport();

    ProtocolUtil getProtocolUtil();

    Object getData();

    Object getExtra();

    ServerTransportImpl getServerTransport();

    /** A transport to the service on this device (the internal channel). */
    Channel getServerTransport(int timeout, String sid);

    Channel getSecureServerTransport(int timeout, String sid);

    void reset();
}
