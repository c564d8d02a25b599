/*
 * Immutable value pairing a details query's BillingResult with an optional list. Equality and
 * hashing cover both fields, with a null list treated as a distinct value.
 */
package app.billing;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Result of querying sku [product] details. */
public final class SkuDetailsResult {

    /**
     * The constructor accepts only an ArrayList, although the field is typed as List.
     */
    public SkuDetailsResult(BillingResult billingResult, ArrayList skuDetailsList) {
        super();
        // Only billingResult is checked; a null skuDetailsList is allowed, unlike in
        // PurchasesResult, so readers must check it.
        Objects.requireNonNull(billingResult, "billingResult");
        this.billingResult = billingResult;
        this.skuDetailsList = skuDetailsList;
    }

    /** Returns a debug-friendly representation of this object. */
    @Override
    public final String toString() {
        return "SkuDetailsResult(billingResult=" + billingResult + ", skuDetailsList=" + skuDetailsList + ")";
    }

    @Override
    public final int hashCode() {
        int result = billingResult.hashCode();
        // A null list adds 0, while an empty list's hash is 1, so with a result hash of 2 a null
        // list gives 62 and an empty one 63.
        return result * 31 + (skuDetailsList == null ? 0 : skuDetailsList.hashCode());
    }

    @Override
    public final boolean equals(Object result) {
        if (this == result) {
            return true;
        } else if (!(result instanceof SkuDetailsResult)) {
            return false;
        } else {
            SkuDetailsResult skuDetailsResult = (SkuDetailsResult)result;

            // Objects.equals treats two null lists as equal but a null list and an empty one as
            // different.
            if (!Objects.equals(billingResult, skuDetailsResult.billingResult)) {
                return false;
            } else if (!Objects.equals(skuDetailsList, skuDetailsResult.skuDetailsList)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final BillingResult billingResult;
    public final List skuDetailsList;
}
