/*
 * A single callback taking the DlnaRenderer whose receiver app should be offered.
 */
package app.purchase

import app.cast.DlnaRenderer

/** The TV picker, as its list adapters see it: asked to offer the receiver app's install. */
interface RendererSelectListener {
    fun promptReceiverInstall(renderer: DlnaRenderer)
}
