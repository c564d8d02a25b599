/*
 * Reuses byte arrays across callers and keeps at most capacity idle arrays; both methods lock the
 * pool.
 */
package app.buffer;

import java.util.ArrayDeque;

/** Keeps up to a given number of byte arrays for reuse by the server's connections. */
public final class BufferPool {
    private final int capacity;
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    public BufferPool(int capacity) {
        this.capacity = capacity;
    }

    public synchronized byte[] get(int size) {
        byte[] buffer = free.poll();
        // A pooled array that is too short is dropped, and a returned one may be longer than size.
        // For example, get(100) may return a 2048-byte array.
        return buffer != null && buffer.length >= size ? buffer : new byte[size];
    }

    public synchronized void put(byte[] buffer) {
        // When the pool is full, the array is left to the garbage collector.
        if (free.size() < capacity) {
            free.push(buffer);
        }
    }
}
