/*
 * Checks that the toolbar view applies its XML attributes when built and routes clicks to its
 * callback. toolBar() builds it inside a fresh activity from a built attribute set and attaches a
 * listener that appends a label for each call to calls, so the assertions compare both which
 * callbacks ran and their order.
 */
package com.fentalin.app.ui.utils

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fentalin.roku.R
import evvivia.ui.toolbar.ToolBarCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FentaLinToolBarTest {
    private val calls = mutableListOf<String>()

    private fun toolBar(vararg attrs: Pair<Int, String>): FentaLinToolBar {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val set = Robolectric.buildAttributeSet()
        attrs.forEach { set.addAttribute(it.first, it.second) }
        val bar = FentaLinToolBar(activity, set.build())
        bar.setToolBarListener(object : ToolBarCallback {
            override fun onBack() { calls += "back" }
            override fun onSelectionChanged(selected: Boolean) { calls += "selection $selected" }
            override fun onRefresh() { calls += "refresh" }
        })
        return bar
    }

    @Test
    fun readsItsAttributesAndSendsClicksToTheCallback() {
        // Only the title and rightIcon are set; the cast button staying visible and the left icon
        // reading Back come from the defaults of the unset attributes.
        val bar = toolBar(R.attr.title to "Devices", R.attr.rightIcon to "false")
        // The toolbar holds one child, the merged layout content, found as the last child just as
        // ToolbarBinding does.
        assertEquals(1, bar.childCount)
        val shown = bar.getChildAt(bar.childCount - 1)
        assertEquals("Devices", shown.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        assertEquals(View.GONE, shown.findViewById<View>(R.id.rightIcon).visibility)
        assertEquals(View.VISIBLE, shown.findViewById<View>(R.id.castButton).visibility)
        assertEquals("Back", shown.findViewById<ImageView>(R.id.leftIcon).contentDescription)

        bar.setSelectCastButton(true)
        bar.performClick()
        shown.findViewById<View>(R.id.castButton).performClick()
        shown.findViewById<View>(R.id.rightIcon).performClick()
        // Clicks on the bar, the cast button and the right icon, in that order, must give exactly
        // these callbacks; performClick runs a listener even on the hidden right icon.
        assertEquals(listOf("refresh", "selection true", "back"), calls)
    }

    @Test
    fun withoutBackArrowTheLeftIconIsTheCrown() {
        // With backArrow false the left icon's description becomes Go Pro, castButton false hides
        // the cast button, and building the bar fires no callback.
        val bar = toolBar(R.attr.backArrow to "false", R.attr.castButton to "false")
        val shown = bar.getChildAt(bar.childCount - 1)
        assertEquals("Go Pro", shown.findViewById<ImageView>(R.id.leftIcon).contentDescription)
        assertEquals(View.GONE, shown.findViewById<View>(R.id.castButton).visibility)
        assertTrue(calls.isEmpty())
    }
}
