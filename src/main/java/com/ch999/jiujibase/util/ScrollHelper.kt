/*
 * Tracks the highest last-visible adapter position seen in the list and logs each time it grows;
 * onScrolled is meant to be called from a scroll listener.
 */
package com.ch999.jiujibase.util

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Records how far down a list the user has scrolled (the deepest item seen).
 */
class ScrollHelper(private val recyclerView: RecyclerView) {
    private var deepest = -1

    fun onScrolled() {
        // A staggered grid reports one position per span, so the largest is taken.
        // GridLayoutManager, being a LinearLayoutManager, takes the second branch. Any other
        // manager gives -1 and never updates deepest.
        val last = when (val lm = recyclerView.layoutManager) {
            is StaggeredGridLayoutManager -> lm.findLastVisibleItemPositions(null).maxOrNull() ?: -1
            is androidx.recyclerview.widget.LinearLayoutManager -> lm.findLastVisibleItemPosition()
            else -> -1
        }
        if (last > deepest) {
            deepest = last
            Log.d("ScrollHelper", "${recyclerView.tag} deepest $deepest")
        }
    }
}
