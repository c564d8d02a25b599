/*
 * Carries the route, timeout and retry count for opening a channel; the copy constructor copies
 * all three fields, so both copies share the same Route object.
 */
package app.transport;

import app.cymeren.client.Route;

public final class ConnectionParams {
    public Route route;
    public int timeout;
    public int retries;

    public ConnectionParams(ConnectionParams connectionParams) {
        this.route = connectionParams.route;
        this.timeout = connectionParams.timeout;
        this.retries = connectionParams.retries;
    }

    public ConnectionParams() {
    }
}
