// Stand-in for LoadingLayout (com.example.ricky.loadinglayout, not served): a frame over the page's content with a loading and an error layer.
package com.example.ricky.loadinglayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Layer 0 shows a progress bar over the content, 1 an error text (a tap runs the click listener),
 * 4 the content alone. [c] puts the layout into its loading layer.
 */
class LoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val loadingView = ProgressBar(context)
    private val errorView = TextView(context).apply {
        text = "加载失败，点击重试"
        gravity = Gravity.CENTER
    }
    private var layer = 4
    private var retry: OnClickListener? = null

    init {
        errorView.setOnClickListener { retry?.onClick(this) }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setDisplayViewLayer(layer)
    }

    fun c() {
        setDisplayViewLayer(0)
    }

    fun setDisplayViewLayer(layer: Int) {
        this.layer = layer
        loadingView.visibility = if (layer == 0) View.VISIBLE else View.GONE
        errorView.visibility = if (layer == 1) View.VISIBLE else View.GONE
    }

    fun getDisplayViewLayer(): Int = layer

    override fun setOnClickListener(l: OnClickListener?) {
        retry = l
    }
}
