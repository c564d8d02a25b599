/*
 * Immutable header whose three values are fixed at construction; the no-argument form gives type 0
 * and sequence id 0.
 */
package ads.container;

/** A Thrift message header: type (1 call, 2 reply, 3 exception, 4 oneway), sequence id, name. */
public final class TMessage {
    public final byte type;
    public final int seqid;
    public final String name;

    public TMessage() {
        this((byte) 0, 0, "");
    }

    public TMessage(byte type, int seqid, String name) {
        this.type = type;
        this.seqid = seqid;
        this.name = name;
    }
}
