/*
 * One listener for two adapters, chosen by kind: it casts adapter and item to match, changes the
 * adapter's selection, tells the adapter's listener if one is set, then redraws.
 */
package app.purchase;

import android.view.View;

import app.home.model.Label;

/**
 * Row tap of the selectable lists: kind 1 selects a product in the purchase list and tells the
 * screen which one; kind 0 toggles a reason in the reasons list.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object adapter;
    public final Object item;
    public final int position;
    public final int kind;

    public ItemClickListener(Object adapter, Object item, int position, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            PurchaseListAdapter purchaseList = (PurchaseListAdapter) adapter;
            // item must be a Label whose value is the product id; it overwrites selectedId, so one
            // product is selected at a time.
            String sku = ((Label) item).value;
            purchaseList.selectedId = sku;
            if (purchaseList.listener != null) {
                purchaseList.listener.onPurchaseSelected(sku);
            }
            purchaseList.notifyDataSetChanged();
        } else {
            ReasonListAdapter reasons = (ReasonListAdapter) adapter;
            // remove returns false when the reason was absent, so a first tap adds it and a second
            // tap removes it.
            if (!reasons.selectedItems.remove(item)) {
                reasons.selectedItems.add(item);
            }
            if (reasons.reasonListener != null) {
                reasons.reasonListener.onReasonsChanged(reasons.selectedItems);
            }
            reasons.notifyItemChanged(position);
        }
    }
}
