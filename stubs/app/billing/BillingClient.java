// Stand-in for Play Billing's client implementation state as the copied internals in app/billing
// read and write it: the bound service, the supported API levels and the logging hooks.
package app.billing;

import android.content.Context;
import android.util.Log;

import internal.BillingService;
import internal.CodePayload;
import internal.Message;
import options.PendingPurchaseOptions;

public class BillingClient {
    /** Told whether the highest API level (21) is supported once the service answered. */
    public interface SupportListener {
        void onSupported(boolean level21);
    }

    public final Context context;
    public BillingService service;
    public boolean supportsPendingPurchases;
    public boolean supportsPendingSubscriptions;
    public PendingPurchaseOptions pendingPurchaseOptions = new PendingPurchaseOptions();
    public String billingLibraryVersion = "7.1.1";
    public boolean subsSupported;
    public int inAppLevel;
    public boolean level6, level9, level10, level14, level15, level16, level17, level19, level21;
    /** 0 disconnected, 1 connecting, 2 connected. */
    public int state;
    public SupportListener listener;

    public BillingClient(Context context) {
        this.context = context;
    }

    public void logEvent(Message payload) {
        if (payload != null) {
            Log.d("BillingLogger", payload.toString());
        }
    }

    public void sendLog(CodePayload payload) {
        if (payload != null) {
            Log.d("BillingLogger", payload.toString());
        }
    }
}
