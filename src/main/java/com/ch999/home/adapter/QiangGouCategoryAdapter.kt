package com.ch999.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The categories of the flash sale; [isFloating] while shown in the bar pinned over the list.
 */
class QiangGouCategoryAdapter(categories: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, categories) {
    private var floating = false

    fun isFloating(): Boolean = floating

    fun setFloating(floating: Boolean) {
        this.floating = floating
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(android.R.id.text1, item)
    }
}
