/*
 * Makes a Thrift client based on a kind chosen at construction.
 */
package app.clients;

import app.cymeren.client.CallbackClient;
import clients.ClientFactory;
import protocol.ThriftProtocol;

/** Client factory by kind: 7 is a registrar callback's client. */
public final class TypedClientFactory implements ClientFactory {
    public final int kind;

    public TypedClientFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object getClient(ThriftProtocol protocol) {
        // Only kind 7 gives a client, and it reads and writes on the same protocol; any other kind
        // gives null.
        return kind == 7 ? new CallbackClient(protocol, protocol) : null;
    }
}
