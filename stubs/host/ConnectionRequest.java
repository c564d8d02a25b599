// Stand-in for a request of an ad container: its options (the id) and context
// (app/billing/task/BillingTask case 4).
package host;

import android.content.Context;

public class ConnectionRequest {
    public static class Options {
        public final String id;

        public Options(String id) {
            this.id = id;
        }
    }

    public final Options options;
    public final Context context;

    public ConnectionRequest(Options options, Context context) {
        this.options = options;
        this.context = context;
    }
}
