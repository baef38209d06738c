/*
 * Adds spacing around single-column cells of a staggered grid so that every column ends up the
 * same width. Rows that span the full width, and grids of one column, get no offsets.
 */
package com.ch999.home.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Gaps between the columns of the home waterfall; full-span rows (floors) get none.
 */
class StaggeredDividerItemDecoration(private var spanCount: Int) : RecyclerView.ItemDecoration() {
    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    fun getSpanCount(): Int = spanCount

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        if (params.isFullSpan || spanCount <= 1) return
        // The gap is 8 dp; at density 2 that is 16 px.
        val gap = (view.resources.displayMetrics.density * 8).toInt()
        val column = params.spanIndex
        // Example: 2 columns and a 16 px gap. Column 0 gets left 16 and right 8; column 1 gets
        // left 8 and right 16. The outer edges are 16 px, the middle gap is 8 + 8 = 16 px, and
        // each column loses 24 px.
        outRect.left = gap * (spanCount - column) / spanCount
        outRect.right = gap * (column + 1) / spanCount
        outRect.bottom = gap
    }
}
