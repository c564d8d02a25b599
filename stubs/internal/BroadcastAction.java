// Stand-in for Play Billing's broadcast actions of purchase updates.
package internal;

public enum BroadcastAction {
    PURCHASES_UPDATED_ACTION,
    LOCAL_PURCHASES_UPDATED_ACTION,
    ALTERNATIVE_BILLING_ACTION
}
