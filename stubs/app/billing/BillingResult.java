// Stand-in for Play Billing's BillingResult as the client internals copied into app/billing use it
// (fields written directly).
package app.billing;

public class BillingResult {
    public int responseCode;
    public String debugMessage;

    public BillingResult() {
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
