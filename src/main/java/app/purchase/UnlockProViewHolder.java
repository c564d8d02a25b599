/*
 * Holds the unlock text view of a row, found by id, together with the BillingLog owner passed in
 * by whatever creates the holder.
 */
package app.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.roku.R;

public final class UnlockProViewHolder extends RecyclerView.ViewHolder {

    public TextView unlockText;
    public final BillingLog owner;

    public UnlockProViewHolder(BillingLog owner, View view) {
        super(view);
        this.owner = owner;
        unlockText = (TextView) view.findViewById(R.id.unlock_for_pro_text);

    }
}
