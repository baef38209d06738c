package com.ch999.jiujibase.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view on a rounded background with an optional border and gradient fill.
 */
open class RoundButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    private val shape = GradientDrawable()

    init {
        background = shape
    }

    fun setRadius(radius: Int) {
        shape.cornerRadius = radius.toFloat()
    }

    fun setBorder(width: Int, color: Int) {
        shape.setStroke(width, color)
    }

    override fun setBackgroundColor(color: Int) {
        shape.colors = null
        shape.setColor(color)
    }

    fun setGradient(colors: IntArray) {
        shape.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        shape.colors = colors
    }

    private var strokeWidthPx = 0

    fun setStroke(width: Int, color: Int) {
        strokeWidthPx = width
        setBorder(width, color)
    }

    /** Recolours the border set by [setStroke]. */
    fun setStrokeColors(color: Int) = setBorder(strokeWidthPx, color)

    /** A gradient fill of [colors] along [orientation] with corner [radius] (px). */
    fun setGradientBackground(radius: Int, orientation: GradientDrawable.Orientation, colors: IntArray) {
        shape.cornerRadius = radius.toFloat()
        shape.orientation = orientation
        shape.colors = colors
    }

    /** A border of [width] px in [color]. */
    fun setStrokeStyle(width: Int, color: Int) = setStroke(width, color)

    /** [drawable] at the end of the text, [size] px square. */
    fun setEndDrawable(drawable: android.graphics.drawable.Drawable?, size: Int) {
        drawable?.setBounds(0, 0, size, size)
        setCompoundDrawablesRelative(null, null, drawable, null)
    }

    // From a layout: the border width, corner radius and fill (after the fields above are set up).
    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, com.ch999.jiujibase.R.styleable.RoundButton)
            val width = a.getDimensionPixelSize(com.ch999.jiujibase.R.styleable.RoundButton_rbStrokeWidth, 0)
            if (width > 0) setStroke(width, 0)
            val radius = a.getDimensionPixelSize(com.ch999.jiujibase.R.styleable.RoundButton_rbRadius, 0)
            if (radius > 0) setRadius(radius)
            if (a.hasValue(com.ch999.jiujibase.R.styleable.RoundButton_rbFillColor)) {
                setBackgroundColor(a.getColor(com.ch999.jiujibase.R.styleable.RoundButton_rbFillColor, 0))
            }
            a.recycle()
        }
    }
}
