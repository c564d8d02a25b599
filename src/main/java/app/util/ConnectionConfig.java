/*
 * Holds connection settings as public fields, with a copy constructor that duplicates another
 * config and then checks its idle timeout.
 */
package app.util;

import text.StringBuilders;

import app.cymeren.client.Route;

public final class ConnectionConfig {
    public Boolean dataChannelReliable;
    public String connectionFilter;
    public int idleTimeout;
    public Boolean twoWayHandshakeRequired;
    public int maxFrameSize;
    public Route route;
    public int maxRetries;
    public Boolean dataChannel;

    /**
     * Copies every field before validating; Boolean fields may carry null through, and both
     * configs end up sharing the same Route object.
     */
    public ConnectionConfig(ConnectionConfig other) {
        dataChannel = other.dataChannel;
        dataChannelReliable = other.dataChannelReliable;
        connectionFilter = other.connectionFilter;
        twoWayHandshakeRequired = other.twoWayHandshakeRequired;
        maxRetries = other.maxRetries;
        idleTimeout = other.idleTimeout;
        maxFrameSize = other.maxFrameSize;
        route = other.route;
        int i = this.idleTimeout;
        // -1 is the only negative value allowed
        if (i < 0 && i != -1) {
            // For example -5 is rejected with its value in the message, while 0 and -1 pass.
            throw new IllegalArgumentException(StringBuilders.of("Invalid idle timeout value:").append(this.idleTimeout).toString());
        }
    }

    /**
     * Leaves all fields at Java defaults and performs no check.
     */
    public ConnectionConfig() {
    }
}
