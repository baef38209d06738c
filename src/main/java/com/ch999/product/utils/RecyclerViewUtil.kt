package com.ch999.product.utils

import androidx.recyclerview.widget.RecyclerView

object RecyclerViewUtil {
    /** A list inside another list: the outer one scrolls, this one shows all its rows. */
    @JvmStatic
    fun setupNested(recyclerView: RecyclerView) {
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(false)
    }
}
