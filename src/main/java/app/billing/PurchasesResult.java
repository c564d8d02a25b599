/*
 * Immutable value pairing a purchase query's BillingResult with its purchases list. Both must be
 * non-null, and equality and hashing cover both.
 */
package app.billing;

import java.util.List;
import java.util.Objects;

/**
 * Result of purchase querying operation.
 * */
public final class PurchasesResult {

    public PurchasesResult(BillingResult billingResult, List purchasesList) {
        Objects.requireNonNull(billingResult, "billingResult");
        // Unlike ConsumeResult's token, the list is required, so an empty query must pass an empty
        // list rather than null.
        Objects.requireNonNull(purchasesList, "purchasesList");
        this.billingResult = billingResult;
        // The list reference is stored as given, so later changes made by the caller show through
        // and alter equals and hashCode.
        this.purchasesList = purchasesList;
    }

    @Override
    public final String toString() {
        return "PurchasesResult(billingResult=" + billingResult + ", purchasesList=" + purchasesList + ")";
    }

    @Override
    public final int hashCode() {
        int result = billingResult.hashCode();
        // Combines as 31 times the result hash plus the list hash, e.g. hashes 1 and 1 give 32.
        return result * 31 + purchasesList.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PurchasesResult)) {
            return false;
        } else {
            PurchasesResult purchasesResult = (PurchasesResult)other;

            if (!Objects.equals(billingResult, purchasesResult.billingResult)) {
                return false;
            } else if (!Objects.equals(purchasesList, purchasesResult.purchasesList)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final BillingResult billingResult;
    public final List purchasesList;
}
