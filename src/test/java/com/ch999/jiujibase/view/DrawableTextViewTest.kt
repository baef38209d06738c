/*
 * Checks that DrawableTextView reports presses on its left and right compound drawables to its
 * listener. A 200×40 view gets two 20 px drawables and receives synthetic touches at both edges,
 * in the middle, and one ACTION_UP, which together show which touches count.
 */
package com.ch999.jiujibase.view

import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DrawableTextViewTest {
    /**
     * A ColorDrawable has no intrinsic size, so 20×20 is forced here for
     * setCompoundDrawablesWithIntrinsicBounds.
     */
    private fun drawable() = object : ColorDrawable(0xff000000.toInt()) {
        override fun getIntrinsicWidth() = 20
        override fun getIntrinsicHeight() = 20
    }

    private fun press(view: View, x: Float, y: Float, action: Int = MotionEvent.ACTION_DOWN) {
        val t = SystemClock.uptimeMillis()
        // Calls onTouchEvent directly, without any dispatch through a parent.
        view.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    @Test
    fun reportsTheSideThatIsPressed() {
        val view = DrawableTextView(RuntimeEnvironment.getApplication())
        view.setCompoundDrawablesWithIntrinsicBounds(drawable(), null, drawable(), null)
        // The view is measured and laid out so it has the 200 px width that locates the right
        // drawable.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 200, 40)
        val calls = mutableListOf<String>()
        view.setOnDrawableClickListener(object : DrawableTextView.OnDrawableClickListener {
            override fun onLeftDrawableClick() { calls += "left" }
            override fun onRightDrawableClick() { calls += "right" }
        })
        press(view, 5f, 20f)
        press(view, 195f, 20f)
        // x 100 is over neither drawable, and the ACTION_UP at x 5 is not reported, so only two
        // calls result.
        press(view, 100f, 20f)
        press(view, 5f, 20f, MotionEvent.ACTION_UP)
        assertEquals(listOf("left", "right"), calls)
    }
}
