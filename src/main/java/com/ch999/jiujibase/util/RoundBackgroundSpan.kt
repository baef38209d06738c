package com.ch999.jiujibase.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.style.ReplacementSpan
import android.util.TypedValue

/**
 * Draws the spanned text as a tag: its own text size and colour on a rounded background (one
 * colour, or a left-to-right gradient after [setColors]), with padding inside and margins outside.
 * Sizes are in sp (text) and dp (the rest).
 */
class RoundBackgroundSpan(
    context: Context,
    textSizeSp: Float,
    paddingLeftDp: Float,
    paddingRightDp: Float,
    radiusDp: Float,
    private var textColor: Int,
    marginLeftDp: Float,
    marginRightDp: Float
) : ReplacementSpan() {
    private val metrics = context.resources.displayMetrics
    private val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, metrics)
    private val paddingLeft = dp(paddingLeftDp)
    private val paddingRight = dp(paddingRightDp)
    private val radius = dp(radiusDp)
    private val marginLeft = dp(marginLeftDp)
    private val marginRight = dp(marginRightDp)
    private var startColor = 0
    private var endColor = 0

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics)

    /** The background runs from [start] at the left to [end] at the right. */
    fun setColors(start: Int, end: Int) {
        startColor = start
        endColor = end
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val tagPaint = Paint(paint).apply { textSize = this@RoundBackgroundSpan.textSize }
        val textWidth = tagPaint.measureText(text, start, end)
        return (marginLeft + paddingLeft + textWidth + paddingRight + marginRight + 0.5f).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val tagPaint = Paint(paint).apply {
            textSize = this@RoundBackgroundSpan.textSize
            isAntiAlias = true
        }
        val textWidth = tagPaint.measureText(text, start, end)
        val fm = tagPaint.fontMetrics
        val textHeight = fm.descent - fm.ascent
        // The tag is centred on the line's text.
        val centerY = y + (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
        val rect = RectF(
            x + marginLeft, centerY - textHeight / 2,
            x + marginLeft + paddingLeft + textWidth + paddingRight, centerY + textHeight / 2
        )
        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = LinearGradient(rect.left, 0f, rect.right, 0f, startColor, endColor, Shader.TileMode.CLAMP)
        }
        canvas.drawRoundRect(rect, radius, radius, bgPaint)
        tagPaint.color = textColor
        canvas.drawText(text ?: "", start, end, rect.left + paddingLeft, centerY - (fm.ascent + fm.descent) / 2, tagPaint)
    }
}
