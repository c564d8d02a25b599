/*
 * A toolbar view that inflates its layout into itself at construction and sets up its icons and
 * title from XML attributes. setupFromAttributes wires the click listeners, reads the title and
 * three visibility flags, and applies them to the left icon, right icon and cast button; any
 * exception there is printed and swallowed. Afterward, the public setters change only the title,
 * the cast button's selected state and the callback.
 */
package com.fentalin.app.ui.utils

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.fentalin.roku.R
import com.fentalin.roku.databinding.ToolbarBinding

import protocol.ProtocolUtil

import evvivia.ui.toolbar.ToolBarCallback
import evvivia.ui.toolbar.ToolBarClickListener

/**
 * DEFAULT_FLAGS fills FrameLayout's defStyleAttr argument, so 0 means no default style attribute
 * is applied.
 */
class FentaLinToolBar(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, DEFAULT_FLAGS) {
    lateinit var binding: ToolbarBinding
    @JvmField var toolBarListener: ToolBarCallback? = null

    // Customizable View Attrs
    var showBackArrow: Boolean = true
    /**
     * Like showBackArrow, these flags keep the values read at init; assigning them later does not
     * update the views, which are only configured in setupFromAttributes.
     */
    var showRightIcon: Boolean = true
    var showCastButton: Boolean = true

    init {
        setupFromAttributes(context, attrs)
    }

    fun setupFromAttributes(context: Context, att: AttributeSet) {
        try {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            binding = ToolbarBinding.inflate(inflater, this)

            // Each listener gets this toolbar and a distinct index: 0 for the root, 1 for the cast
            // button and 2 for the right icon.
            binding.getRoot().setOnClickListener(ToolBarClickListener(this, 0))

            binding.castButton.setOnClickListener(ToolBarClickListener(this, 1))
            binding.rightIcon.setOnClickListener(ToolBarClickListener(this, 2))

            val styleable: TypedArray = context.obtainStyledAttributes(att, ProtocolUtil.toolBarAttrs)
            // Indices are positions in ProtocolUtil.toolBarAttrs: 0 is the title, 1 the back
            // arrow, 2 the cast button and 3 the right icon; each flag defaults to true when the
            // attribute is not set.
            val headerTitle: String? = styleable.getString(0)
            showBackArrow = styleable.getBoolean(1, true)
            showRightIcon = styleable.getBoolean(3, true)
            showCastButton = styleable.getBoolean(2, true)

            // When the back arrow is off, the left icon shows the crown with the go_pro
            // description instead.
            binding.leftIcon.setImageResource(if (showBackArrow) R.drawable.back_arrow else R.drawable.appbar_crown)
            binding.leftIcon.contentDescription = if (showBackArrow) resources.getString(R.string.back) else resources.getString(R.string.go_pro)
            binding.rightIcon.visibility = if (showRightIcon) View.VISIBLE else View.GONE
            binding.castButton.visibility = if (showCastButton) View.VISIBLE else View.GONE

            binding.toolbarTitle.text = headerTitle
            styleable.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setToolBarListener(toolBarListener: ToolBarCallback) {
        this.toolBarListener = toolBarListener
    }

    fun setSelectCastButton(isSelect: Boolean) {
        // This requires binding to have been inflated; if setupFromAttributes failed before that
        // point, accessing binding throws.
        binding.castButton.isSelected = isSelect
    }

    fun setTitle(title: String) {
        binding.toolbarTitle.text = title
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
