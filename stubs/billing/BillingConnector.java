// Stand-in for Play Billing's service connection: it probes the bound service (app/billing/task/
// BillingTask case 1) and tells its listener how the connection ended.
package billing;

import app.billing.BillingClient;

public class BillingConnector {
    /** Told SUCCESS or FAILURE once the probe ends. */
    public interface StatusListener {
        void onStatus(LoggingInfo status);
    }

    public final Object lock = new Object();
    public boolean disconnected;
    public final BillingClient client;
    public final StatusListener listener;

    public BillingConnector(BillingClient client, StatusListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public void notifyStatus(LoggingInfo status) {
        synchronized (lock) {
            if (disconnected) {
                return;
            }
        }
        if (listener != null) {
            listener.onStatus(status);
        }
    }
}
