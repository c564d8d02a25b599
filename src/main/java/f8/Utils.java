/*
 * checkState throws IllegalStateException with the message when ok is false. reportError logs a
 * warning under the Ads tag, with the code in parentheses.
 */
package f8;

import android.util.Log;

public final class Utils {
    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }

    public static void reportError(int code, String where, Throwable t) {
        Log.w("Ads", where + " (" + code + ")", t);
    }
}
