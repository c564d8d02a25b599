/*
 * Holds a buffer, a read position and a limit, and every read moves the position forward.
 * setPosition and skipBytes keep the position between 0 and limit.
 */
package ads.container;

/** Reads big-endian values from a byte array between position and limit. */
public final class ByteReader {
    public byte[] data;
    public int position;
    public int limit;

    public ByteReader() {
        this(new byte[0]);
    }

    public ByteReader(int size) {
        this(new byte[size]);
    }

    public ByteReader(byte[] data) {
        this.data = data;
        // limit starts at the full array length, and position starts at 0.
        this.limit = data.length;
    }

    /**
     * Reuses the reader on a new array, reading from 0 up to the given limit, which may be below
     * data.length.
     */
    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void setPosition(int position) {
        // A position equal to limit is allowed and means every byte has been read.
        if (position < 0 || position > this.limit) {
            throw new IllegalArgumentException();
        }
        this.position = position;
    }

    public void skipBytes(int count) {
        // Goes through setPosition, so a skip that ends past limit or below 0 throws and leaves
        // the position unchanged.
        setPosition(this.position + count);
    }

    public void readBytes(byte[] out, int offset, int length) {
        System.arraycopy(this.data, this.position, out, offset, length);
        this.position += length;
    }

    public int readUnsignedByte() {
        // Masking with 255 turns a signed byte such as -1 into 255.
        return this.data[this.position++] & 255;
    }

    public int readUnsignedShort() {
        // Java evaluates the left operand first, so the first byte is the high one: bytes 0x12,
        // 0x34 give 0x1234.
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readInt() {
        // Two shorts make 32 bits, so bytes 0x80, 0, 0, 0 give a negative int.
        return (readUnsignedShort() << 16) | readUnsignedShort();
    }

    public int readUnsignedIntToInt() {
        int value = readInt();
        // A set top bit makes the int negative, so it is rejected instead of being read as a wrong
        // value.
        if (value < 0) {
            throw new IllegalStateException("Top bit not zero: " + value);
        }
        return value;
    }
}
