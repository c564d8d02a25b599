/*
 * Gives every instance the roboto_regular font, whether it is created from XML or in code, since
 * both constructors run this init block.
 */
package com.fentalin.app.ui.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.fentalin.roku.R

/**
 * A text view in the app's font (res/font/roboto_regular), used in layouts and for dialog titles.
 */
class FentaLinTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
    }
}
