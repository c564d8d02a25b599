// Stand-in for protobuf-javalite's ByteString as the code names it (proto.*): an immutable byte run.
package proto;

public final class ProtoBytes {
    public final byte[] bytes;

    public ProtoBytes(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
