/*
 * Immutable value pairing a consume operation's BillingResult with its purchase token, with
 * equality and hashing over both fields.
 */
package app.billing;

import java.util.Objects;

/** Result of consume operation. */
public final class ConsumeResult {

    public ConsumeResult(BillingResult billingResult, String purchaseToken) {
        // Only billingResult is required; a null purchaseToken is allowed, hashes as 0 and is
        // matched through Objects.equals.
        Objects.requireNonNull(billingResult, "billingResult");
        this.billingResult = billingResult;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public final String toString() {
        return "ConsumeResult(billingResult=" + billingResult + ", purchaseToken=" + purchaseToken + ")";
    }

    @Override
    public final int hashCode() {
        // Combines as 31 times the result hash plus the token hash, e.g. hashes 2 and 5 give 67.
        int hash = billingResult.hashCode();
        return hash * 31 + (purchaseToken == null ? 0 : purchaseToken.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ConsumeResult)) {
            return false;
        } else {
            ConsumeResult consumeResult = (ConsumeResult)other;

            return Objects.equals(billingResult, consumeResult.billingResult) && Objects.equals(purchaseToken, consumeResult.purchaseToken);
        }
    }

    public final BillingResult billingResult;
    public final String purchaseToken;
}
