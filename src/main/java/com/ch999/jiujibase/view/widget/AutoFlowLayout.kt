/*
 * Arranges its visible children in rows, left to right, and starts a new row when the next child
 * would pass the right padding. The next row begins one gap below the tallest child of the row
 * before it. onMeasure and onLayout walk the children with the same wrapping rule and the same
 * gap, so the layout places the children where the measure counted them. onLayout reads the
 * measured child sizes, so it depends on onMeasure having run. setAdapter replaces all children at
 * once.
 */
package com.ch999.jiujibase.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.example.library.b_2

/**
 * Lays its children out in rows, left to right, starting a new row when one is full; the
 * children are the views of the adapter's items.
 */
class AutoFlowLayout<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {
    /** Gap between items and rows, in px. */
    var gap: Int = (8 * resources.displayMetrics.density).toInt()

    /**
     * Clears the old children first, then adds c(i) for each index below a(), in order.
     */
    fun setAdapter(adapter: b_2<T>) {
        removeAllViews()
        for (i in 0 until adapter.a()) addView(adapter.c(i))
    }

    override fun generateDefaultLayoutParams() = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An UNSPECIFIED width gives no limit, so rows never wrap. AT_MOST and EXACTLY use the
        // spec's size as the limit.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec).takeIf { MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED }
            ?: Int.MAX_VALUE
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // A child that is first in its row never wraps, so a child wider than the limit sits
            // alone in its row rather than leaving an empty row above it. Example: limit 300, no
            // padding, gap 8, children 200 and 120: x becomes 208, and 208+120 > 300, so the
            // second child wraps.
            if (x > paddingLeft && x + child.measuredWidth + paddingRight > maxWidth) {
                x = paddingLeft
                y += rowHeight + gap
                rowHeight = 0
            }
            x += child.measuredWidth + gap
            // Subtracting gap drops the trailing gap. Children of 100 and 50 with gap 8 give x =
            // 166 and widest = 158.
            widest = maxOf(widest, x - gap)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // The height is the top of the last row plus its tallest child plus paddingBottom.
        // resolveSize keeps both sizes within the specs.
        setMeasuredDimension(resolveSize(widest + paddingRight, widthMeasureSpec), resolveSize(y + rowHeight + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Uses the width actually given (r - l) as the limit. With the width onMeasure saw,
            // rows break at the same children.
            if (x > paddingLeft && x + child.measuredWidth + paddingRight > r - l) {
                x = paddingLeft
                y += rowHeight + gap
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
