/*
 * Only holds kind and a ReaderFactory; no reading happens in this class.
 */
package serialization;

import wire.ReaderFactory;

/** Reads structs from bytes with protocols of its factory. */
public final class Deserializer {
    public final int kind;
    public final ReaderFactory protocolFactory;

    public Deserializer(int kind, ReaderFactory protocolFactory) {
        this.kind = kind;
        this.protocolFactory = protocolFactory;
    }
}
