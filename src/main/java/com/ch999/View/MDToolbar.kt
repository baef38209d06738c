package com.ch999.View

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A page's title bar: back on the left, the title in the middle, an optional action on the right.
 */
class MDToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnMenuClickListener {
        fun onLeftClick()

        fun onRightClick()
    }

    private val density = resources.displayMetrics.density
    private val leftView = TextView(context).apply {
        text = "‹"
        textSize = 24f
        contentDescription = "返回"
        gravity = Gravity.CENTER
    }
    private val titleView = TextView(context).apply {
        textSize = 17f
        gravity = Gravity.CENTER
    }
    private val rightView = TextView(context).apply {
        textSize = 14f
        gravity = Gravity.CENTER
    }
    private var listener: OnMenuClickListener? = null

    init {
        val height = (48 * density).toInt()
        addView(leftView, LayoutParams((48 * density).toInt(), height, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER))
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END or Gravity.CENTER_VERTICAL).apply {
            marginEnd = (12 * density).toInt()
        })
        leftView.setOnClickListener { listener?.onLeftClick() }
        rightView.setOnClickListener { listener?.onRightClick() }
    }

    fun getRightTitleView(): View = rightView

    fun setMainTitle(title: String?) {
        titleView.text = title
    }

    fun setOnMenuClickListener(listener: OnMenuClickListener?) {
        this.listener = listener
    }
}
