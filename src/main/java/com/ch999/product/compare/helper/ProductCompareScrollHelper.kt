package com.ch999.product.compare.helper

import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls the product columns of a compare tab together: a horizontal scroll of one bound list
 * scrolls all the others by as much.
 */
class ProductCompareScrollHelper {
    private val lists = LinkedHashSet<RecyclerView>()
    private var offsetX = 0
    private var syncing = false

    private val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (syncing || dx == 0) return
            offsetX = recyclerView.computeHorizontalScrollOffset()
            syncing = true
            lists.filter { it !== recyclerView }.forEach { it.scrollBy(dx, 0) }
            syncing = false
        }
    }

    fun bind(list: RecyclerView) {
        if (lists.add(list)) list.addOnScrollListener(listener)
        list.post {
            syncing = true
            list.scrollBy(offsetX - list.computeHorizontalScrollOffset(), 0)
            syncing = false
        }
    }

    fun unbind(list: RecyclerView) {
        if (lists.remove(list)) list.removeOnScrollListener(listener)
    }

    fun release() {
        lists.toList().forEach { unbind(it) }
        offsetX = 0
    }
}
