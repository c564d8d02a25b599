/*
 * The constructor is private, so create() is the only way to get an instance. create() passes just
 * the context and the settings bundle on to the new AnalyticsClient.
 */
package app.util2;

import analytics.AnalyticsClient;
import android.content.Context;
import android.os.Bundle;

/** Analytics instances by app id. */
public final class AnalyticsInstances {
    public final AnalyticsClient client;

    private AnalyticsInstances(AnalyticsClient client) {
        this.client = client;
    }

    public static AnalyticsInstances create(Context context, String origin, String name, String appId, Bundle settings) {
        return new AnalyticsInstances(new AnalyticsClient(context, settings));
    }
}
