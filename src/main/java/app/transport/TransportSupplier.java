/*
 * Provides the array of transport endpoints available to the caller.
 */
package app.transport;

public interface TransportSupplier {

    Endpoint[] getTransports();
}
