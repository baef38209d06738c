package com.ch999.jiujibase.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose glyphs can be thickened by a stroke of the text colour.
 */
open class CustomBoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    /** 0 draws the plain font. */
    fun setPaintStrokeWidth(width: Float) {
        paint.strokeWidth = width
        paint.style = if (width > 0) Paint.Style.FILL_AND_STROKE else Paint.Style.FILL
        invalidate()
    }
}
