/*
 * Binds a fixed list of HomeItem entries to tiles inflated from item_home_element, one tile per
 * item in list order. RecyclerView calls onCreateViewHolder to inflate a tile and look up its
 * image and title once per Holder. It then calls onBindViewHolder for each position to fill those
 * views and attach the tap handler.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.model.HomeItem
import com.fentalin.roku.R

/** The home screen's tiles (the mirroring tile): image and title; a tap goes to the listener. */
class ElementAdapter(private val items: List<HomeItem>) : RecyclerView.Adapter<ElementAdapter.Holder>() {
    /**
     * Read when the tap happens, not when the tile is bound, so a listener set after binding still
     * gets taps; while null, taps are dropped.
     */
    var listener: ElementClickListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views are looked up once here, so rebinding a recycled Holder needs no further
         * findViewById calls.
         */
        val image: ImageView = view.findViewById(R.id.element_image)
        val title: TextView = view.findViewById(R.id.element_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_element, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.image.setImageResource(item.image)
        holder.title.text = item.title
        // Each bind replaces the previous click handler, so a recycled view reports the item now
        // shown at that position.
        holder.itemView.setOnClickListener { listener?.onElementClick(item) }
    }

    override fun getItemCount() = items.size
}
