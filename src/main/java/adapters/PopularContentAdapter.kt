/*
 * Binds a fixed list of PopularContentItem entries to views inflated from item_popular_content.
 * Each PopularContentViewHolder gets its image from resImg and its title text, and its tap handler
 * is set again on every bind. The listener is read when a tap happens, so a null listener simply
 * drops the tap.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.model.PopularContentItem
import app.purchase.PopularContentViewHolder
import com.fentalin.roku.R

/** The home screen's popular contents: image and title; a tap goes to the listener. */
class PopularContentAdapter(private val context: Context, private val items: List<PopularContentItem>) :
    RecyclerView.Adapter<PopularContentViewHolder>() {
    var listener: PopularContentClickListener? = null

    /**
     * Inflates with the adapter's own context rather than the parent's; attachToRoot false leaves
     * adding the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PopularContentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_popular_content, parent, false))

    override fun onBindViewHolder(holder: PopularContentViewHolder, position: Int) {
        val item = items[position]
        holder.image.setImageResource(item.resImg)
        holder.title.text = item.title
        holder.itemView.setOnClickListener { listener?.onPopularContentClick(item) }
    }

    override fun getItemCount() = items.size
}
