package com.ch999.home.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * A layout that hands a copy of each touch to a linked layout too, so a banner in the list and the
 * header banner behind it swipe together.
 */
class MyLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var other: MyLinearLayout? = null

    fun setOtherLinearLayout(other: MyLinearLayout?) {
        this.other = if (other === this) null else other
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        other?.let {
            val copy = MotionEvent.obtain(ev)
            it.dispatchTouchEvent(copy)
            copy.recycle()
        }
        return super.dispatchTouchEvent(ev)
    }
}
