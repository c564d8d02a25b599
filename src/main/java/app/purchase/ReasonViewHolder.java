/*
 * Looks up the row's title TextView once, at construction, so binding can set its text without
 * searching the view again.
 */
package app.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.roku.R;

/** Row of the reasons list: its text. */
public final class ReasonViewHolder extends RecyclerView.ViewHolder {
    public final TextView text;

    public ReasonViewHolder(View view) {
        super(view);
        text = view.findViewById(R.id.title);
    }
}
