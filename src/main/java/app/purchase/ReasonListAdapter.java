/*
 * Shows a list of reason strings as selectable rows and keeps the chosen ones in selectedItems.
 * Each bind sets the text, picks a text colour that inverts for selected rows according to the
 * current night mode, marks the item view selected, and attaches an ItemClickListener with the
 * row's string and position.
 */
package app.purchase;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.roku.R;

import java.util.ArrayList;
import java.util.List;

import callbacks.PurchaseCallback;

public final class ReasonListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final String tag = "PurchaseAdapter";
    public PurchaseCallback reasonListener;

    public final List items;
    /**
     * Holds strings compared by equality, so duplicate reason texts share one selected state.
     */
    public ArrayList selectedItems;

    public ReasonListAdapter(Context context, ArrayList items) {
        this.items = items;
        this.context = context;
        selectedItems = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReasonViewHolder reasonListViewHolder = (ReasonViewHolder) holder;

        String renderer = (String) items.get(position);
        reasonListViewHolder.text.setText(renderer);

        if(context != null) {
            // When the night-mode bits are undefined neither case matches and the colour is left
            // as it was.
            switch (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES:
                    // In night mode selected rows get black text and the others white; day mode
                    // swaps them.
                    reasonListViewHolder.text.setTextColor(selectedItems.contains(renderer) ? Color.BLACK : Color.WHITE);
                    break;

                case Configuration.UI_MODE_NIGHT_NO:
                    reasonListViewHolder.text.setTextColor(selectedItems.contains(renderer) ? Color.WHITE : Color.BLACK);
                    break;
            }
        }
        else {
            reasonListViewHolder.text.setTextColor(Color.BLACK);
        }

        reasonListViewHolder.itemView.setSelected(selectedItems.contains(renderer));

        // The same listener class is used by PurchaseListAdapter with 1 as the last argument.
        reasonListViewHolder.itemView.setOnClickListener(new ItemClickListener(this, renderer, position, 0));

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_reasonlist, parent, false);

        return new ReasonViewHolder(view);
    }
}
