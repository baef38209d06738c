package com.ch999.jiujibase.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text with images beside it (compound drawables).
 */
open class TextImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    /** [drawable] at the end of the text, [size] px square; null removes it. */
    fun setRightDrawable(drawable: android.graphics.drawable.Drawable?, size: Int) {
        drawable?.setBounds(0, 0, size, size)
        val current = compoundDrawablesRelative
        setCompoundDrawablesRelative(current[0], current[1], drawable, current[3])
    }
}
