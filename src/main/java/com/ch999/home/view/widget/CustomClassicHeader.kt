package com.ch999.home.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The text of the pull-down header; [setTextRelease] sets what it says once pulled far enough.
 */
class CustomClassicHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
    }

    fun setTextRelease(text: String) {
        setText(text)
    }
}
