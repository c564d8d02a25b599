// Stand-in for Play Billing's PendingPurchasesParams as the client internals in app/billing read it.
package options;

public class PendingPurchaseOptions {
    public boolean enabledForOneTime;
    public boolean enabledForSubscriptions;
}
