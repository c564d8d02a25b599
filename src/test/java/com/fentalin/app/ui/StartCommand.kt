/*
 * Starts the app in Robolectric through AppStart, taking the home start when the start.home
 * property is "true", then walks the window's view tree depth first from its decor view. Each
 * visible TextView with text adds a line, tagged [button] for a Button or for any view with a
 * click listener; the lines are printed and must not be empty.
 */
package com.fentalin.app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: starts the app from the manifest's launcher activity through the
 * real Application and prints what the screen shows (its texts, and which of them are buttons).
 * With -Dstart.home=true the start is a later one (onboarding done), which opens the home screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartCommand {
    @After
    fun endTheStart() = AppStart.reset()

    @Test
    fun start() {
        val screen = if (System.getProperty("start.home") == "true") AppStart.launchHome() else AppStart.launch()
        val lines = ArrayList<String>()
        fun walk(v: View) {
            // A hidden view ends the walk for its whole subtree.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) lines += (if (v is Button || v.hasOnClickListeners()) "[button] " else "") + v.text
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(screen.window.decorView)
        println("Screen: " + screen.javaClass.simpleName)
        lines.forEach { println("  $it") }
        assertTrue(lines.isNotEmpty())
    }
}
