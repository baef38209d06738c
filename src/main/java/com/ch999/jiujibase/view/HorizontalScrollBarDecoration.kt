/*
 * Draws a 30dp by 3dp scroll indicator centred 8dp above the bottom of a RecyclerView, on top of
 * its items. Its thumb size and position come from the list's horizontal scroll range, extent and
 * offset.
 */
package com.ch999.jiujibase.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView

/**
 * A short scroll bar centred under a horizontal list: a grey track with a dark thumb that moves
 * with the list's scroll position.
 */
class HorizontalScrollBarDecoration : RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val range = parent.computeHorizontalScrollRange()
        val extent = parent.computeHorizontalScrollExtent()
        // Nothing is drawn when all content fits. This also keeps range - extent above zero for
        // the division below.
        if (range <= extent || range == 0) return
        val density = parent.resources.displayMetrics.density
        val trackWidth = 30 * density
        val height = 3 * density
        val left = (parent.width - trackWidth) / 2
        val top = parent.height - 8 * density
        val radius = height / 2
        paint.color = Color.parseColor("#E6E6E6")
        c.drawRoundRect(RectF(left, top, left + trackWidth, top + height), radius, radius, paint)
        // Thumb width is the visible share of the track, and the offset scales scroll progress
        // into the free track. With density 3, range 3000, extent 1000 and offset 1000, the track
        // is 90px, the thumb 30px, and it moves 60 × 1000 / 2000 = 30px.
        val thumbWidth = trackWidth * extent / range
        val offset = (trackWidth - thumbWidth) * parent.computeHorizontalScrollOffset() / (range - extent)
        paint.color = Color.parseColor("#333333")
        c.drawRoundRect(RectF(left + offset, top, left + offset + thumbWidth, top + height), radius, radius, paint)
    }
}
