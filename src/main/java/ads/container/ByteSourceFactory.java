/*
 * Turns the implementer into a ByteSource that can open streams.
 */
package ads.container;

public interface ByteSourceFactory {
    ByteSource toByteSource();
}
