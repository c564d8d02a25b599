/*
 * An immutable triple; the no-argument constructor gives key type 0, value type 0 and size 0, the
 * header of an empty map.
 */
package app.protocol;

/** A Thrift map header: key type, value type and size. */
public final class TMap {
    public final byte keyType;
    public final byte valueType;
    public final int size;

    public TMap() {
        this((byte) 0, (byte) 0, 0);
    }

    public TMap(byte keyType, byte valueType, int size) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.size = size;
    }
}
