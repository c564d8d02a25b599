/*
 * A shared MapFunction instance. Because of the cast, an argument that isn't a Throwable throws
 * ClassCastException before anything is logged.
 */
package ads.container;

import android.util.Log;

/** Logs a failure and gives null in its place. */
public final class ErrorFallback implements MapFunction {
    public static final ErrorFallback instance = new ErrorFallback();

    @Override
    public Object apply(Object thrown) {
        Log.w("Ads", "failed", (Throwable) thrown);
        return null;
    }
}
