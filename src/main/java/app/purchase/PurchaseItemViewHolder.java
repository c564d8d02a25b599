/*
 * Holds the title, amount and save-badge text views of one purchase-plan row; PurchaseListAdapter
 * creates it in onCreateViewHolder and fills it in onBindViewHolder, and PurchaseTextBinder writes
 * its amount.
 */
package app.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.roku.R;

public final class PurchaseItemViewHolder extends RecyclerView.ViewHolder {

    public final TextView amount;
    public final TextView title;
    public final TextView saveBadge;

    public PurchaseItemViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.title);
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.amount);
        this.amount = (TextView) findViewById2;
        // PurchaseListAdapter sets this badge's visibility on every bind.
        View findViewById3 = view.findViewById(R.id.save_badge);
        this.saveBadge = (TextView) findViewById3;

    }

}
