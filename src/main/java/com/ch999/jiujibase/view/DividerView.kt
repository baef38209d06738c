/*
 * Draws a 1dp light-grey dashed line through the centre of the view. The line is horizontal or
 * vertical depending on which side of the view is longer.
 */
package com.ch999.jiujibase.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A dashed divider line across the middle of the view, e.g. between a coupon's amount and its
 * text.
 */
class DividerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0xFFE5E5E5.toInt()
        strokeWidth = resources.displayMetrics.density
        // Dashes and gaps are both 3dp, starting at phase 0; at density 2 that is 6px on and 6px
        // off.
        val dash = 3 * resources.displayMetrics.density
        pathEffect = DashPathEffect(floatArrayOf(dash, dash), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A view at least as wide as it is tall gets a horizontal line at half its height, so
        // 300×20 px draws at y = 10. Otherwise the line runs down the middle.
        if (width >= height) canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, paint)
        else canvas.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), paint)
    }
}
