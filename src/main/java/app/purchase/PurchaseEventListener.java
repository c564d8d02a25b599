/*
 * One callback taking the picked product's id as a string.
 */
package app.purchase;

/**
 * Told which product row the user picked in the purchase list.
 */
public interface PurchaseEventListener {
    void onPurchaseSelected(String sku);
}
