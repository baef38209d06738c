package com.ch999.lib.view.recyclerview.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Multi-type adapter whose rows are MultiItemEntity items, each bound by the provider of its item type.
 */
open class JiujiMultiEntityProviderAdapter : BaseProviderMultiAdapter<Any>() {

    override fun getItemType(data: List<Any>, position: Int): Int = (data[position] as MultiItemEntity).itemType
}
