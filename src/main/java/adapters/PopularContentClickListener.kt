/*
 * Callback interface that PopularContentAdapter calls with the PopularContentItem whose view was
 * tapped.
 */
package adapters

import app.home.model.PopularContentItem

/** Told when an entry of the home screen's popular contents is tapped. */
interface PopularContentClickListener {
    fun onPopularContentClick(item: PopularContentItem)
}
