/*
 * Holds the text view with one renderer's name; RendererListAdapter fills it and
 * RendererClickListener reads its adapter position.
 */
package app.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.roku.R;

public final class RendererItemViewHolder extends RecyclerView.ViewHolder {

    public final TextView rendererName;

    public RendererItemViewHolder(View view) {
        super(view);

        View findViewById = view.findViewById(R.id.renderer_item_name);
        this.rendererName = (TextView) findViewById;

    }
}
