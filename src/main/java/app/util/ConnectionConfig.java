package app.util;

import text.StringBuilders;

import app.cymeren.client.Route;

public final class ConnectionConfig {
    public Boolean autoReconnect;
    public String endpoint;
    public int idleTimeout;
    public Boolean keepAlive;
    public int maxFrameSize;
    public Route protocolFactory;
    public int retryCount;
    public Boolean useSsl;

    /**
     * Copies every field from other; the idle timeout is then checked, so a bad source value fails
     * here.
     */
    public ConnectionConfig(ConnectionConfig other) {
        useSsl = other.useSsl;
        autoReconnect = other.autoReconnect;
        endpoint = other.endpoint;
        keepAlive = other.keepAlive;
        retryCount = other.retryCount;
        idleTimeout = other.idleTimeout;
        maxFrameSize = other.maxFrameSize;
        protocolFactory = other.protocolFactory;
        // Only -1 or a non-negative idle timeout passes; any other negative value throws.
        int i = this.idleTimeout;
        // -1 is the only negative value allowed
        if (i < 0 && i != -1) {
            throw new IllegalArgumentException(StringBuilders.of("Invalid idle timeout value:").append(this.idleTimeout).toString());
        }
    }

    public ConnectionConfig() {
    }
}
