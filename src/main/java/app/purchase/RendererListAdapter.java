/*
 * Lists DLNA renderers by friendly name and gives each row a RendererClickListener carrying the
 * holder, renderer and position of that bind, so a tap can recheck the row against the current
 * list.
 */
package app.purchase;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cast.DlnaRenderer;

import com.fentalin.roku.R;

import java.util.ArrayList;
import java.util.List;

public final class RendererListAdapter extends RecyclerView.Adapter {

    public final String tag = "RendererListAdapter";
    /**
     * Must be a RendererListFragment when set, since the click listener casts it; if null, taps on
     * matching rows do nothing.
     */
    public RendererSelectListener listener;
    public List renderers;

    public RendererListAdapter(ArrayList arrayList) {
        this.renderers = arrayList;

    }

    /**
     * Returns the live list itself, so changes made through it are seen by getItemCount and by
     * later clicks.
     */
    public final List getRenderers() {
        List list = this.renderers;
        return list;
    }

    @Override
    public final int getItemCount() {
        return getRenderers().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        RendererItemViewHolder holder = (RendererItemViewHolder) viewHolder;
        DlnaRenderer renderer = (DlnaRenderer) getRenderers().get(position);
        Log.d(tag, " renderer = "+renderer.friendlyName+" alias "+renderer.alias);
        holder.rendererName.setText(renderer.friendlyName);
        holder.itemView.setOnClickListener(new RendererClickListener(this, holder, renderer, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_renderer_list_item, parent, false);

        return new RendererItemViewHolder(inflate);

    }

}
