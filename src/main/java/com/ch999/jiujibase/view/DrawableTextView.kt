/*
 * Detects taps on a text view's compound drawables and reports which side was hit. On each
 * ACTION_DOWN while a listener is set, onTouchEvent copies the four compound drawables into the
 * public fields. Each hit-test helper then builds a rectangle from the view size, the padding and
 * that drawable's intrinsic size, and checks whether the touch point lies inside it. Every side
 * that matches fires its callback, and the event is then passed on to the normal text view
 * handling.
 */
package com.ch999.jiujibase.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class DrawableTextView : AppCompatTextView {
    /**
     * While this is null, no hit testing runs and every touch goes straight to the superclass.
     */
    private var onDrawableClickListener: OnDrawableClickListener? = null
    /**
     * These four fields are overwritten from getCompoundDrawables on every handled ACTION_DOWN, so
     * a value assigned here beforehand is not used for hit testing.
     */
    var mDrawableRight: Drawable? = null
    var mDrawableBottom: Drawable? = null
    var mDrawableTop: Drawable? = null
    var mDrawableLeft: Drawable? = null

    // 在drawables 数组中的下标
    val DRAWABLE_LEFT = 0
    val DRAWABLE_TOP = 1
    val DRAWABLE_RIGHT = 2
    val DRAWABLE_BOTTOM = 3

    /**
     * Every callback has an empty default body, so an implementer overrides only the sides it
     * needs.
     */
    interface OnDrawableClickListener {
        fun onLeftDrawableClick() {}
        fun onRightDrawableClick() {}
        fun onTopDrawableClick() {}
        fun onBottomDrawableClick() {}
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)
    constructor(context: Context,
            attrs: AttributeSet,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private fun isTouchOnLeftDrawable(event: MotionEvent): Boolean {
        val drawable: Drawable = mDrawableLeft ?: return false
        val drawableHeight: Int = drawable.intrinsicHeight
        val drawableWidth: Int = drawable.intrinsicWidth
        val top: Int = compoundPaddingTop
        val bottom: Int = compoundPaddingBottom
        // The drawable is taken as vertically centered between the compound paddings; for example,
        // with height 100 and both compound paddings 10, centerY is 50 and a 24px drawable spans y
        // 38 to 62, and x from paddingLeft to paddingLeft + 24.
        val halfoffset = (getHeight() - bottom - top) * 0.5
        val centerY = top + halfoffset
        val rect = Rect(paddingLeft, (centerY - drawableHeight * 0.5).toInt(), paddingLeft + drawableWidth, (centerY + drawableHeight * 0.5).toInt())
        return rect.contains(event.getX().toInt(), event.getY().toInt())
    }

    private fun isTouchOnRightDrawable(event: MotionEvent): Boolean {
        val drawable: Drawable = mDrawableRight ?: return false
        val drawableHeight: Int = drawable.intrinsicHeight
        val drawableWidth: Int = drawable.intrinsicWidth
        val top: Int = compoundPaddingTop
        val bottom: Int = compoundPaddingBottom
        val halfoffset = (getHeight() - bottom - top) * 0.5
        val centerY = top + halfoffset
        // The rectangle is anchored to the right edge, just inside paddingRight, with the same
        // vertical centering as the left side.
        val rect = Rect(getWidth() - getPaddingRight() - drawableWidth, (centerY - drawableHeight * 0.5).toInt(), (getWidth() - getPaddingRight()), (centerY + drawableHeight * 0.5).toInt())
        return rect.contains(event.getX().toInt(), event.getY().toInt())
    }

    private fun isTouchOnTopDrawable(event: MotionEvent): Boolean {
        val drawable: Drawable = mDrawableTop ?: return false
        val drawableHeight: Int = drawable.intrinsicHeight
        val drawableWidth: Int = drawable.intrinsicWidth
        val left: Int = compoundPaddingLeft
        val right: Int = compoundPaddingRight
        val halfoffset = (getWidth() - right - left) * 0.5
        val centerX = left + halfoffset
        // The drawable is horizontally centered between the left and right compound paddings and
        // starts at paddingTop.
        val rect = Rect((centerX - drawableWidth * 0.5).toInt(), getPaddingTop(), (centerX + drawableWidth * 0.5).toInt(), getPaddingTop() + drawableHeight)
        return rect.contains(event.getX().toInt(), event.getY().toInt())
    }

    private fun isTouchOnBottomDrawable(event: MotionEvent): Boolean {
        val drawable: Drawable = mDrawableBottom ?: return false
        val drawableHeight: Int = drawable.intrinsicHeight
        val drawableWidth: Int = drawable.intrinsicWidth
        val left: Int = compoundPaddingLeft
        val right: Int = compoundPaddingRight
        val halfoffset = (getWidth() - right - left) * 0.5
        val centerX = left + halfoffset
        // The rectangle ends at the view height minus paddingBottom, so it sits against the bottom
        // padding.
        val rect = Rect((centerX - drawableWidth * 0.5).toInt(), getHeight() - getPaddingBottom() - drawableHeight, (centerX + drawableWidth * 0.5).toInt(), getHeight() - getPaddingBottom())
        return rect.contains(event.getX().toInt(), event.getY().toInt())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Callbacks fire on press, not on release, and only when a listener exists; all other
        // events get default handling.
        if (event.getAction() != MotionEvent.ACTION_DOWN || onDrawableClickListener == null) {
            return super.onTouchEvent(event)
        }
        val drawables = getCompoundDrawables()
        mDrawableLeft = drawables[DRAWABLE_LEFT]
        mDrawableTop = drawables[DRAWABLE_TOP]
        mDrawableRight = drawables[DRAWABLE_RIGHT]
        mDrawableBottom = drawables[DRAWABLE_BOTTOM]
        // The four checks are independent, so if rectangles overlap, one touch can fire more than
        // one callback.
        if (isTouchOnLeftDrawable(event)) onDrawableClickListener?.onLeftDrawableClick()
        if (isTouchOnTopDrawable(event)) onDrawableClickListener?.onTopDrawableClick()
        if (isTouchOnRightDrawable(event)) onDrawableClickListener?.onRightDrawableClick()
        if (isTouchOnBottomDrawable(event)) onDrawableClickListener?.onBottomDrawableClick()
        // The superclass result is returned even after a drawable hit, so ordinary click and
        // selection handling still run.
        return super.onTouchEvent(event)
    }

    fun setOnDrawableClickListener(onDrawableClickListener: OnDrawableClickListener?) {
        this.onDrawableClickListener = onDrawableClickListener
    }

}
