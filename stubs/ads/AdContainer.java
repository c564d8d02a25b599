// Stand-in for an ad container of the Mobile Ads SDK (not served): a context and an ad unit id
// (app/billing/task/BillingTask case 4).
package ads;

import android.content.Context;

public class AdContainer {
    public static boolean initialized;

    public final Context context;
    public final String id;
    public final boolean testMode;

    public AdContainer(Context context, String id, boolean testMode) {
        this.context = context;
        this.id = id;
        this.testMode = testMode;
    }

    public static void initialize(Context context, boolean testMode) {
        initialized = true;
    }
}
