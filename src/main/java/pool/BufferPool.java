package pool;

import android.util.Log;
import android.webkit.CookieManager;

public final class BufferPool {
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
