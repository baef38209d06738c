package com.ch999.jiujibase.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The app's load-more footer; it can tell whether it shows on screen.
 */
class JiujiLoadMoreView : BaseLoadMoreView() {
    private var rootView: View? = null

    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.brvah_quick_view_load_more, parent, false)
            .also { rootView = it }

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)

    /** True while the footer shows on screen higher than [bottomPx] above the screen's bottom edge. */
    fun isVisibleAbove(bottomPx: Int): Boolean {
        val view = rootView ?: return false
        if (!view.isShown) return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location[1] < view.resources.displayMetrics.heightPixels - bottomPx
    }
}
