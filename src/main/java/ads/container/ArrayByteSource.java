/*
 * Each openStream call returns a new ByteArrayInputStream at offset 0 over the same byte array,
 * which is not copied. The streams therefore read independently of each other.
 */
package ads.container;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class ArrayByteSource implements ByteSource {
    public final byte[] bytes;

    public ArrayByteSource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public InputStream openStream() {
        return new ByteArrayInputStream(this.bytes);
    }
}
