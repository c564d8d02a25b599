/*
 * Immutable pair of an Android Context and a Bundle of settings, both kept exactly as passed in.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

/** The analytics client of an app, with its settings. */
public final class AnalyticsClient {
    public final Context context;
    public final Bundle settings;

    public AnalyticsClient(Context context, Bundle settings) {
        this.context = context;
        this.settings = settings;
    }
}
