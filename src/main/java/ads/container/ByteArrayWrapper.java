/*
 * The constructor is private, so wrap is the only way in. Both wrap and toByteArray copy the whole
 * array, so a caller's later edits to its own copy don't reach the wrapper.
 */
package ads.container;

import java.util.Arrays;

/** Bytes that are copied on the way in and out. */
public final class ByteArrayWrapper {
    public final byte[] bytes;

    private ByteArrayWrapper(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteArrayWrapper wrap(byte[] bytes) {
        // A null argument throws NullPointerException when bytes.length is read.
        return new ByteArrayWrapper(Arrays.copyOf(bytes, bytes.length));
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(this.bytes, this.bytes.length);
    }
}
