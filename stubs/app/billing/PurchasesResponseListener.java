// Stand-in for Play Billing's purchases and acknowledge response listeners, as one interface the
// client internals in app/billing call.
package app.billing;

import java.util.List;

public interface PurchasesResponseListener {
    void onPurchasesResponse(BillingResult billingResult, List purchases);

    void onAcknowledgeResponse(BillingResult billingResult);
}
