package com.ch999.jiujibase.util

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Width in px of [text] drawn at [sizeSp] (bold when [bold]), e.g. the tips after a spec value.
 */
fun ellipsisWidth(context: Context, text: String, sizeSp: Float, bold: Boolean): Int {
    val paint = Paint().apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, context.resources.displayMetrics)
        typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
    return paint.measureText(text).roundToInt()
}

/** This text with the characters from [start] to [end] drawn at [sizeSp]. */
fun String.spanText(sizeSp: Int, start: Int, end: Int): SpannableString {
    val span = SpannableString(this)
    if (start in 0 until end && end <= length) {
        span.setSpan(AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return span
}
