/*
 * An immutable list header; the no-argument form has element type 0 and size 0.
 */
package fields;

/** A Thrift list header: element type and size. */
public final class TList {
    public final byte elemType;
    public final int size;

    public TList() {
        this((byte) 0, 0);
    }

    public TList(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
