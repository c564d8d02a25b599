/*
 * A non-null renderer of any type selects the toolbar's cast button, and null deselects it.
 */
package app.ui.about

import androidx.lifecycle.Observer

/** Keeps the About screen's cast button selected while a TV is the current renderer. */
class RendererObserver(private val kind: Int, private val fragment: AboutFragment) : Observer<Any?> {
    override fun onChanged(renderer: Any?) {
        fragment.binding.topToolbar.setSelectCastButton(renderer != null)
    }
}
