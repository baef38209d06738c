/*
 * Wraps a ViewPager2 that fills this FrameLayout and decides, for each gesture, whether ancestors
 * may take the touch stream. On a down event it forbids parents to intercept. Once a move has
 * travelled further vertically than horizontally, it lets them intercept again. Vertical drags
 * then go to an outer scroll view, while horizontal swipes stay with the pager.
 */
package com.ch999.jiujibase.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * A [ViewPager2] for use inside a vertical scroll view: it keeps horizontal drags to itself.
 */
class NestedScrollViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val viewPager2: ViewPager2 = ViewPager2(context)

    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private var initialX = 0f
    private var initialY = 0f

    override fun onInterceptTouchEvent(ev: android.view.MotionEvent): Boolean {
        when (ev.actionMasked) {
            android.view.MotionEvent.ACTION_DOWN -> {
                initialX = ev.x
                initialY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            android.view.MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - initialX)
                val dy = abs(ev.y - initialY)
                // Distances count from the down point. A tie (dy == dx) keeps the pager in
                // control.
                if (dy > dx) {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
