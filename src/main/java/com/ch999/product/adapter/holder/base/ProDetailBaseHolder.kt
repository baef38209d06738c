package com.ch999.product.adapter.holder.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ch999.product.data.ProDetailFloorBean

/**
 * A holder of one floor of the product detail list, showing it through [binding].
 */
abstract class ProDetailBaseHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: ProDetailFloorBean)
}
