package app.purchase;

/**
 * The owner that an UnlockProViewHolder row keeps a reference to. The code reads none of its
 * members, and no adapter creates that row yet.
 */
public final class BillingLog {
}
