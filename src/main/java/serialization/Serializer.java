/*
 * Pairs an in-memory buffer with a protocol from the factory. The transport it is given has no
 * input stream, so any read from that transport fails with NOT_OPEN.
 */
package serialization;

import java.io.ByteArrayOutputStream;

import protocol.ThriftProtocol;
import transport.InputStreamTransport;
import wire.ReaderFactory;

/** Writes structs into bytes: a protocol over an in-memory buffer. */
public final class Serializer {
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    public final ThriftProtocol protocol;

    public Serializer(ReaderFactory factory) {
        this.protocol = factory.getProtocol(new InputStreamTransport(null, buffer));
    }
}
