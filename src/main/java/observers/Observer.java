/*
 * Implementers pair a buffer class with a way to wrap raw bytes into it.
 */
package observers;

/** Converts bytes to the buffer type it names. */
public interface Observer {
    Class getBufferClass();

    Object wrapBytes(byte[] bytes);
}
