/*
 * Logs the place and the throwable at warning level under the tag "Ads".
 */
package runtime;

import android.util.Log;

public class ExceptionReporter {
    public void report(String where, Throwable t) {
        Log.w("Ads", where, t);
    }
}
