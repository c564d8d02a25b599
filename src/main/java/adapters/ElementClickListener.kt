/*
 * Callback interface that ElementAdapter calls with the HomeItem of the tapped tile.
 */
package adapters

import app.home.model.HomeItem

/** Told when a tile of the home screen's element list is tapped. */
interface ElementClickListener {
    fun onElementClick(item: HomeItem)
}
