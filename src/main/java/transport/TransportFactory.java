/*
 * Builds a Transport from the TransportConfig the caller passes on each call.
 */
package transport;

/** Makes transports. */
public interface TransportFactory {
    Transport createTransport(TransportConfig config);
}
