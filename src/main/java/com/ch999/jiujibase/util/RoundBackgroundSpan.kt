/*
 * Draws a run of text as a rounded tag inside a line. getSize reserves the text width plus both
 * horizontal paddings plus marginRight. draw paints the fill (solid colour or left-to-right
 * gradient), an optional stroke border, and then the text. Dimensions are converted to px once at
 * construction. The setters only change fields read by draw, so they show after the next redraw.
 */
package com.ch999.jiujibase.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.style.ReplacementSpan
import android.util.TypedValue

/**
 * 圆角背景标签：文字按自身字号居中绘制在圆角背景（纯色或横向渐变，可带边框）上。
 * textSize 为 sp；marginRight、paddingH、paddingV、radius 为 dp。
 */
class RoundBackgroundSpan(
    context: Context,
    textSize: Float,
    marginRight: Float,
    paddingH: Float,
    paddingV: Float,
    private var backgroundColor: Int,
    private var textColor: Int,
    radius: Float
) : ReplacementSpan() {

    private val density = context.resources.displayMetrics.density
    /**
     * The text size follows the user's font scale (sp), while margin, paddings and radius scale
     * with density alone.
     */
    private val textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.resources.displayMetrics)
    private val marginRightPx = marginRight * density
    private val paddingHPx = paddingH * density
    private val paddingVPx = paddingV * density
    private val radiusPx = radius * density
    private var borderColor = Color.TRANSPARENT
    private var borderWidth = 0f
    private var gradientColors: IntArray? = null

    /** borderWidth (dp) 大于 0 时只描边，边框色为 backgroundColor；文字默认白色 */
    constructor(
        context: Context,
        textSize: Float,
        marginRight: Float,
        paddingH: Float,
        paddingV: Float,
        backgroundColor: Int,
        borderWidth: Float,
        radius: Float
    ) : this(
        context, textSize, marginRight, paddingH, paddingV,
        if (borderWidth > 0f) Color.TRANSPARENT else backgroundColor, Color.WHITE, radius
    ) {
        // With a border, the primary constructor got a transparent fill and the given colour
        // becomes the stroke. The width is converted from dp here, whereas setBorderWidth takes
        // px.
        if (borderWidth > 0f) {
            borderColor = backgroundColor
            this.borderWidth = borderWidth * density
        }
    }

    /** 渐变背景标签（10sp，2dp 圆角） */
    constructor(context: Context, startColor: Int, endColor: Int, textColor: Int) :
            this(context, 10f, 0f, 4f, 1f, startColor, textColor, 2f) {
        // While gradientColors is set, draw uses the shader and ignores backgroundColor, even
        // though startColor was also passed as backgroundColor.
        setColors(startColor, endColor)
    }

    fun setBorderColor(color: Int) {
        borderColor = color
    }

    /** 边框宽度，px */
    fun setBorderWidth(width: Float) {
        borderWidth = width
    }

    /** 横向渐变背景 */
    fun setColors(startColor: Int, endColor: Int) {
        gradientColors = intArrayOf(startColor, endColor)
    }

    fun setGradientColor(startColor: Int, endColor: Int) = setColors(startColor, endColor)

    fun setTextColor(color: Int) {
        textColor = color
    }

    /**
     * A copy keeps the host paint's typeface but changes the size without touching the TextView's
     * own paint. getSize and draw both measure with it, so the reserved width matches the drawn
     * width.
     */
    private fun tagPaint(paint: Paint): Paint = Paint(paint).apply {
        textSize = textSizePx
        isAntiAlias = true
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val textWidth = tagPaint(paint).measureText(text, start, end)
        // For example, 30 px of text with 4 dp padding at density 2 and no margin gives 30 + 8 + 8
        // = 46; toInt truncates any fraction.
        return (textWidth + paddingHPx * 2 + marginRightPx).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val tag = tagPaint(paint)
        val textWidth = tag.measureText(text, start, end)
        // 标签与所在行文字垂直居中
        val centerY = y + (paint.descent() + paint.ascent()) / 2
        val halfHeight = (tag.descent() - tag.ascent()) / 2 + paddingVPx
        // The rect leaves out marginRight, so the margin stays blank after the tag. The height is
        // the tag font's height plus paddingV on each side, centred on the host text's midline (y
        // is the baseline and ascent is negative).
        val rect = RectF(x, centerY - halfHeight, x + textWidth + paddingHPx * 2, centerY + halfHeight)

        val background = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        val colors = gradientColors
        if (colors != null) {
            background.shader = LinearGradient(rect.left, 0f, rect.right, 0f, colors[0], colors[1], Shader.TileMode.CLAMP)
        } else {
            background.color = backgroundColor
        }
        canvas.drawRoundRect(rect, radiusPx, radiusPx, background)
        // The stroke is drawn only with a positive width and a non-transparent colour.
        if (borderWidth > 0f && borderColor != Color.TRANSPARENT) {
            val border = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = borderWidth
                color = borderColor
            }
            // Insetting by half the stroke keeps the whole stroke inside the filled rect;
            // otherwise half of it would fall outside the fill.
            val inset = borderWidth / 2
            canvas.drawRoundRect(
                RectF(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset),
                radiusPx, radiusPx, border
            )
        }
        tag.color = textColor
        // The copied host paint may carry a shader, which would override textColor.
        tag.shader = null
        // This baseline puts the text's own vertical centre on centerY.
        canvas.drawText(text, start, end, x + paddingHPx, centerY - (tag.descent() + tag.ascent()) / 2, tag)
    }
}
