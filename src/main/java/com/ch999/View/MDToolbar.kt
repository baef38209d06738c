/*
 * Builds the pages' title bar in code from three TextViews in a FrameLayout. The title is centred,
 * and the back and right buttons are pinned to the start and end. Both buttons forward clicks to a
 * single listener, and clicks do nothing while no listener is set. Setters change text, typeface,
 * size and background directly.
 */
package com.ch999.View

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.ch999.jiujibase.R

/**
 * The pages' title bar: a back button on the left, the title (id `title`) in the middle and an
 * optional right button; [OnMenuClickListener] hears the two buttons.
 */
class MDToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    interface OnMenuClickListener {
        fun onBackClick()
        fun onRightClick()
    }

    enum class TitleTypeFace { NORMAL, MEDIUM }

    /**
     * The back text starts as a word, until setBackTitle replaces it with the arrow form.
     */
    private val backView = TextView(context).apply {
        text = "返回"
        gravity = Gravity.CENTER_VERTICAL
        // Padding is in raw pixels, not dp, so it looks narrower on denser screens.
        setPadding(36, 0, 36, 0)
    }
    private val titleView = TextView(context).apply {
        // The shared id lets other code find the title with findViewById(R.id.title).
        id = R.id.title
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    }
    private val rightView = TextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        setPadding(36, 0, 36, 0)
    }
    private var listener: OnMenuClickListener? = null

    init {
        // The title is added first, so the buttons added later are drawn above it where they
        // overlap.
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(backView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        backView.setOnClickListener { listener?.onBackClick() }
        rightView.setOnClickListener { listener?.onRightClick() }
    }

    fun setMainTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setRightTitle(title: CharSequence?) {
        rightView.text = title
    }

    /** The back button's text beside its arrow; empty shows the arrow alone. */
    fun setBackTitle(title: CharSequence?) {
        // e.g. null or empty gives "<", and "Home" gives "< Home".
        backView.text = if (title.isNullOrEmpty()) "<" else "< $title"
    }

    fun setToolbarBackgroud(color: Int) {
        setBackgroundColor(color)
    }

    fun setOnMenuClickListener(listener: OnMenuClickListener?) {
        this.listener = listener
    }

    fun setMainTitleTypeFace(typeFace: TitleTypeFace) {
        // MEDIUM maps to the default bold face, and NORMAL to the regular one.
        titleView.typeface = if (typeFace == TitleTypeFace.MEDIUM) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    fun setMainTitleSize(sizeSp: Int) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
    }

    fun getRightTitleView(): TextView = rightView
}
