/*
 * isEnabled ignores its context and returns the volatile flag, so a value set on one thread is
 * seen on the others. report logs the method and ad unit id at info level whatever the flag holds.
 */
package ads.container;

import android.content.Context;
import android.util.Log;

/**
 * Reports ad unit exposure to measurement. Measurement (Google Play services) is not here, so
 * reporting stays off unless enabled is set.
 */
public final class ExposureReporter {
    public volatile boolean enabled;

    public boolean isEnabled(Context context) {
        return this.enabled;
    }

    public void report(Context context, String adUnitId, String method) {
        Log.i("Ads", method + " " + adUnitId);
    }
}
