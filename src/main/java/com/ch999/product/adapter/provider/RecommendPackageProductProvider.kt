/*
 * Binds a product tile in the recommended package list: it sets the tile width from a function the
 * owner supplies, then loads the goods picture. The width is read again on every bind, so a
 * changed value reaches tiles as they are rebound.
 */
package com.ch999.product.adapter.provider

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.ch999.lib.view.recyclerview.provider.BaseBindingItemProvider
import com.ch999.product.adapter.RecommendPackageProductItem
import com.ch999.product.databinding.ItemRecommendPackageProductBinding
import com.scorpio.mylib.utils.ImageLoader

class RecommendPackageProductProvider(private val itemWidth: () -> Int?) :
    BaseBindingItemProvider<ItemRecommendPackageProductBinding, RecommendPackageProductItem>(0) {

    override fun convert(binding: ItemRecommendPackageProductBinding, item: RecommendPackageProductItem) {
        // This relies on the root already having layout params, which inflating with the parent in
        // createBinding provides.
        binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            // A null width falls back to WRAP_CONTENT, letting the tile size itself to its
            // content; a value of 300 sets it to 300 px.
            width = itemWidth() ?: ViewGroup.LayoutParams.WRAP_CONTENT
        }
        val bean = item.goods
        // goods may be null, in which case a null URL is passed to ImageLoader.
        ImageLoader.loadImage(bean?.picUrl, binding.ivProduct)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemRecommendPackageProductBinding =
        ItemRecommendPackageProductBinding.inflate(inflater, parent, false)

    override val itemDataClass: Class<RecommendPackageProductItem>
        get() = RecommendPackageProductItem::class.java
}
