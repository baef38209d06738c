/*
 * A generic list adapter that maps view types to layout ids registered by subclasses, inflates a
 * plain holder for each, and on bind calls the fill hook and then the click hook with the item at
 * that position. Layouts are registered lazily: the first attach or the first holder creation runs
 * initItemTypes if nothing is registered yet. Its default calls initLayout, so a single-layout
 * subclass registers style 0 there.
 */
package com.ch999.product.common

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are layouts registered per style in [initItemTypes]; [bindItem] fills a row and
 * [bindItemClick] sets its clicks.
 */
abstract class RecyclerViewAdapterCommon<T> : RecyclerView.Adapter<RecyclerViewHolderCommon>() {

    val data: MutableList<T> = mutableListOf()
    private val layouts = SparseIntArray()

    open fun initItemTypes() = initLayout()

    open fun getItemStyle(position: Int): Int = 0

    open fun bindItem(holder: RecyclerViewHolderCommon, itemEntity: T, position: Int) = onBindItem(holder, itemEntity, position)

    open fun bindItemClick(holder: RecyclerViewHolderCommon, itemEntity: T, position: Int) {}

    fun addItemType(style: Int, layoutId: Int) {
        layouts.put(style, layoutId)
    }

    fun setNewData(list: List<T>?) {
        updateData(list)
    }

    fun updateData(list: List<T>?) {
        // Passing the adapter's own data list skips the copy, because clearing it first would
        // empty the source. Any other list is copied before the clear, and null is treated as
        // empty.
        if (list !== data) {
            val copy = list.orEmpty().toList()
            data.clear()
            data.addAll(copy)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = getItemStyle(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolderCommon {
        if (layouts.size() == 0) initItemTypes()
        val layoutId = layouts.get(viewType, 0)
        // A style with no registered layout fails here with IllegalStateException, because
        // SparseIntArray returns the 0 default for a missing key.
        check(layoutId != 0) { "no layout for style $viewType" }
        return RecyclerViewHolderCommon(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerViewHolderCommon, position: Int) {
        val item = data[position]
        bindItem(holder, item, position)
        bindItemClick(holder, item, position)
    }

    /** Adapters of one row layout set it here with [setItemLayout] and fill rows in [onBindItem]. */
    open fun initLayout() {}

    fun setItemLayout(layoutId: Int) = addItemType(0, layoutId)

    open fun onBindItem(holder: RecyclerViewHolderCommon, itemEntity: T, position: Int) {}

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (layouts.size() == 0) initItemTypes()
    }
}
