/*
 * Binds a list of Label products to purchase-plan rows, one PurchaseItemViewHolder per product.
 * For each row, onBindViewHolder picks a plan name and a price suffix from the product id, writes
 * the bold plan name to the title, and subscribes to the product's offer price in the
 * PurchaseViewModel; the PurchaseTextBinder observer then writes the price text when a value
 * arrives. The fragment supplies the Context for localized strings and the view lifecycle that
 * scopes each observer, so binding needs the fragment's view to exist. Row clicks go to an
 * ItemClickListener, and selectedId decides which row is drawn as selected.
 */
package app.purchase;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.home.model.Label;
import app.tasks2.PurchaseViewModel;
import com.fentalin.roku.R;
import kotlin.jvm.internal.Ref;
import handlers.ProductLabelUpdater;
import observers.LiveDataObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PurchaseListAdapter extends RecyclerView.Adapter  {

    public List list;
    public PurchaseEventListener listener;
    public Fragment purchaseFragment;
    /**
     * Compared with each product's value in onBindViewHolder to mark the selected row; a row shows
     * a changed selection only when it is bound again.
     */
    public String selectedId = "";

    public final String tag = "PurchaseAdapter";
    public PurchaseViewModel purchaseViewModel;

    public PurchaseListAdapter(Fragment fragment, ArrayList arrayList, PurchaseViewModel purchaseViewModel) {
        this.purchaseFragment = fragment;
        this.list = arrayList;
        this.purchaseViewModel = purchaseViewModel;
    }

    @Override
    public final int getItemCount() {
        List list = this.list;
        return list.size();

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PurchaseItemViewHolder purchaseItemViewHolder = (PurchaseItemViewHolder) holder;

        List list = this.list;
        final Label product = (Label) list.get(position);

        PurchaseViewModel purchaseViewModel = this.purchaseViewModel;
        // The offer supplies two LiveData streams, title and price, both observed below.
        PurchaseViewModel.Offer connectionCacheFor = purchaseViewModel.offerFor(product.value);
        // A mutable holder, so the plan name can be set here or by the title observer built below;
        // the title text is read from it right after the branches.
        final Ref.ObjectRef stringRef = new Ref.ObjectRef();
        stringRef.element = "";

        final Fragment fragment = this.purchaseFragment;
        Context context3 = fragment.getContext();
        // Each suffix string is null when the fragment is detached and getContext returns null.
        String string = context3 != null ? context3.getString(R.string.week) : null;
        Fragment fragment2 = this.purchaseFragment;
        Context context4 = fragment2.getContext();
        String string2 = context4 != null ? context4.getString(R.string.year) : null;
        Fragment fragment3 = this.purchaseFragment;
        Context context5 = fragment3.getContext();
        String string3 = context5 != null ? context5.getString(R.string.once) : null;
        String concat = "";

        // The product id carries the plan: 006 weekly, 002 yearly, 003 lifetime
        if (product.value.contains("006")){
            Fragment fragment4 = this.purchaseFragment;

            Context context6 = fragment4.getContext();
            String string4;
            if (context6 != null) {
                string4 = context6.getString(R.string.weekly);
            } else {
                string4 = null;
            }
            if (string4 != null) {
                concat = string4;
            }
            stringRef.element = concat;
            concat = " / " + string;
            // 8 is View.GONE and 0 is View.VISIBLE, so only the yearly branch shows the save
            // badge.
            purchaseItemViewHolder.saveBadge.setVisibility(8);
        }

        else if (product.value.contains("002")){

            Fragment fragment5 = this.purchaseFragment;

            Context context6 = fragment5.getContext();
            String string4;
            if (context6 != null) {
                string4 = context6.getString(R.string.yearly);
            } else {
                string4 = null;
            }
            if (string4 != null) {
                concat = string4;
            }
            stringRef.element = concat;
            concat = " / " + string2;
            purchaseItemViewHolder.saveBadge.setVisibility(0);
        }

        else if (product.value.contains("003")){
            Fragment fragment6 = this.purchaseFragment;

            Context context6 = fragment6.getContext();
            String string4;
            if (context6 != null) {
                string4 = context6.getString(R.string.lifetime);
            } else {
                string4 = null;
            }
            if (string4 != null) {
                concat = string4;
            }
            stringRef.element = concat;
            // Lifetime uses no slash, so its price text is the price, a space, then the once
            // string.
            concat = " "+string3;
            purchaseItemViewHolder.saveBadge.setVisibility(8);
        }

        else {

            // For any other id the plan name comes from the offer's title LiveData through
            // ProductLabelUpdater, and concat stays empty, so the price text gets no suffix.
            connectionCacheFor.title.observe(this.purchaseFragment.getViewLifecycleOwner(), new LiveDataObserver(1, new ProductLabelUpdater(3, stringRef)));

            purchaseItemViewHolder.saveBadge.setVisibility(8);
        }

        SpannableString spannableString = new SpannableString((CharSequence) stringRef.element);
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE; the whole plan name is bold.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, ((String) stringRef.element).length(), 33);
        purchaseItemViewHolder.title.setText(spannableString);

        // The binder captures this holder and suffix, so each price update formats the amount text
        // of this row.
        connectionCacheFor.price.observe(this.purchaseFragment.getViewLifecycleOwner(), new LiveDataObserver(1, new PurchaseTextBinder(product, this, purchaseItemViewHolder, concat)));


        purchaseItemViewHolder.itemView.setSelected(Objects.equals(product.value, this.selectedId));
        purchaseItemViewHolder.itemView.setOnClickListener(new ItemClickListener(this, product, position, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_purchaselist, parent, false);

        return new PurchaseItemViewHolder(inflate);

    }

}
