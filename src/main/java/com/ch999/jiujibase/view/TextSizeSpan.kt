package com.ch999.jiujibase.view

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import android.util.TypedValue

/**
 * Draws the covered (smaller) text centred on the glyph height of text of [textSize] dp at the
 * same baseline, so a label or "¥" sits mid-height beside a large price instead of on its baseline.
 */
class TextSizeSpan(private val textSize: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return paint.measureText(text, start, end).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val large = Paint(paint)
        large.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat(), Resources.getSystem().displayMetrics
        )
        val largeFm = large.fontMetrics
        val smallFm = paint.fontMetrics
        val centre = y + (largeFm.ascent + largeFm.descent) / 2
        val baseline = centre - (smallFm.ascent + smallFm.descent) / 2
        canvas.drawText(text, start, end, x, baseline, paint)
    }
}
