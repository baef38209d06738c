package com.ch999.lib.view.recyclerview.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ch999.lib.view.recyclerview.holder.BindingViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Item provider of a BaseProviderMultiAdapter<Any> whose rows are view bindings. Items of
 * itemDataClass are bound through convert(binding, item).
 */
abstract class BindingItemProvider<VB : ViewBinding, T : Any>(
    override val itemViewType: Int
) : BaseItemProvider<Any>() {

    abstract val itemDataClass: Class<T>

    // Rows come from onCreateBinding, not from a layout id.
    override val layoutId: Int
        get() = 0

    abstract fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    abstract fun convert(binding: VB, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BindingViewHolder(onCreateBinding(LayoutInflater.from(parent.context), parent))

    @Suppress("UNCHECKED_CAST")
    override fun convert(helper: BaseViewHolder, item: Any) {
        convert((helper as BindingViewHolder<VB>).binding, itemDataClass.cast(item)!!)
    }
}
