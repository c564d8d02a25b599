/*
 * A synchronized pool of byte arrays: put keeps returned arrays, and get lends the first one long
 * enough or allocates a new one. The class also has a static lookup of the WebView cookie manager
 * that logs and returns null when it fails.
 */
package pool;

import android.util.Log;
import android.webkit.CookieManager;

public final class BufferPool {
    /** Byte arrays given back with put, lent again by get when large enough. */
    private final java.util.ArrayDeque<byte[]> arrays = new java.util.ArrayDeque<>();

    /**
     * The type is ignored; the array returned can be longer than size, so callers must not take
     * its length as the requested size.
     */
    public synchronized Object get(int size, Class type) {
        for (java.util.Iterator<byte[]> it = arrays.iterator(); it.hasNext(); ) {
            byte[] array = it.next();
            if (array.length >= size) {
                it.remove();
                return array;
            }
        }
        // A new array is not tracked until it is given back with put.
        return new byte[size];
    }

    public synchronized void put(Object array) {
        // Pushed to the front, so the most recently returned array is checked first.
        arrays.push((byte[]) array);
    }

    /** The web view's cookie manager, or null where there is none (no WebView installed). */
    public static CookieManager getCookieManager() {
        try {
            return CookieManager.getInstance();
        } catch (Throwable t) {
            Log.w("Ads", "no cookie manager", t);
            return null;
        }
    }
}
