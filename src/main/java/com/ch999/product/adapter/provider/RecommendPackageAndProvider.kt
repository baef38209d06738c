/*
 * Supplies the view for RecommendPackageAndItem rows in the recommended package list. It inflates
 * ItemRecommendPackageAndBinding and sets nothing on it, so each row shows only what its layout
 * defines.
 */
package com.ch999.product.adapter.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.lib.view.recyclerview.provider.BaseBindingItemProvider
import com.ch999.product.adapter.RecommendPackageAndItem
import com.ch999.product.databinding.ItemRecommendPackageAndBinding

class RecommendPackageAndProvider : BaseBindingItemProvider<ItemRecommendPackageAndBinding, RecommendPackageAndItem>(1) {

    /**
     * No field of the item is read, so every row of this type looks the same.
     */
    override fun convert(binding: ItemRecommendPackageAndBinding, item: RecommendPackageAndItem) {
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemRecommendPackageAndBinding =
        ItemRecommendPackageAndBinding.inflate(inflater, parent, false)

    override val itemDataClass: Class<RecommendPackageAndItem>
        get() = RecommendPackageAndItem::class.java
}
