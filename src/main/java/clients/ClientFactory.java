/*
 * The client comes back untyped, so callers cast it to the service's client type.
 */
package clients;

import protocol.ThriftProtocol;

/** Makes the client object of one service over a connected protocol. */
public interface ClientFactory {
    Object getClient(ThriftProtocol protocol);
}
