/*
 * Sends warnings with their throwable to the Android log under the tag Ads.
 */
package logging;

import android.util.Log;

public final class AdLog {
    public static void warn(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
