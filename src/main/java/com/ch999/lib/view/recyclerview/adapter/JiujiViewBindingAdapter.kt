package com.ch999.lib.view.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ch999.lib.view.recyclerview.holder.BindingViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * BaseQuickAdapter whose rows are view bindings made by onCreateViewBinding.
 */
abstract class JiujiViewBindingAdapter<VB : ViewBinding, T>(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, BaseViewHolder>(0, data) {

    open fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): VB = createBinding(inflater, parent)

    open fun convert(binding: VB, item: T) = bindItem(binding, item)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BindingViewHolder(onCreateViewBinding(LayoutInflater.from(parent.context), parent))

    @Suppress("UNCHECKED_CAST")
    override fun convert(holder: BaseViewHolder, item: T) {
        onBindViewHolder(holder as BindingViewHolder<VB>, item)
    }

    /** Fills the row of [holder]; adapters that override it also set the row's own layout. */
    open fun onBindViewHolder(holder: BindingViewHolder<VB>, item: T) {
        convert(holder.binding, item)
    }

    /** The row binding, for adapters that name it so instead of [onCreateViewBinding]. */
    open fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB =
        throw IllegalStateException("${javaClass.simpleName} makes no row binding")

    /** Fills a row, for adapters that name it so instead of [convert]. */
    open fun bindItem(binding: VB, item: T) {}
}
