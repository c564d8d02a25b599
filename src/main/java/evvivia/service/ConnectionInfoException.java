/*
 * Wraps a failure to get connection details; TransportListener answers it with response code 507.
 */
package evvivia.service;

public final class ConnectionInfoException extends Exception {
    public ConnectionInfoException(Exception exc) {
        super("Failed to get direct connection information", exc);
    }
}
