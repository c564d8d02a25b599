/*
 * An immutable header; the no-argument constructor delegates to the full one with type 0 and id 0.
 */
package fields;

/** A Thrift field header: name, wire type and id. */
public class TField {
    public final String name;
    public final byte type;
    public final short id;

    public TField() {
        this("", (byte) 0, (short) 0);
    }

    public TField(String name, byte type, short id) {
        this.name = name;
        this.type = type;
        this.id = id;
    }
}
