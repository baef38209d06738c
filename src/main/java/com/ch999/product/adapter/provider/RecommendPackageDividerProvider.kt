/*
 * Draws a divider row in the recommended package list whose colour, corner rounding and width all
 * come from its item. Each bind builds a fresh GradientDrawable and replaces the root background,
 * so nothing carries over from a recycled row. It then resizes the root through its RecyclerView
 * layout params.
 */
package com.ch999.product.adapter.provider

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ch999.lib.view.recyclerview.provider.BaseBindingItemProvider
import com.ch999.product.adapter.RecommendPackageDividerItem
import com.ch999.product.databinding.ItemRecommendPackageDividerBinding

class RecommendPackageDividerProvider : BaseBindingItemProvider<ItemRecommendPackageDividerBinding, RecommendPackageDividerItem>(4) {

    override fun convert(binding: ItemRecommendPackageDividerBinding, item: RecommendPackageDividerItem) {
        binding.root.background = GradientDrawable().apply {
            setColor(item.color)
            // cornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. leftRadius therefore rounds both left corners and rightRadius both
            // right ones. For example, leftRadius 8f with rightRadius 0f rounds only the left
            // side.
            cornerRadii = floatArrayOf(
                item.leftRadius,
                item.leftRadius,
                item.rightRadius,
                item.rightRadius,
                item.rightRadius,
                item.rightRadius,
                item.leftRadius,
                item.leftRadius
            )
        }
        (binding.root.layoutParams as? RecyclerView.LayoutParams)?.run {
            // The width changes only when the root's params are RecyclerView.LayoutParams;
            // otherwise the earlier width stays.
            width = item.width
            // Assigning the params back makes the view request a new layout, so the new width
            // takes effect.
            binding.root.layoutParams = this
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemRecommendPackageDividerBinding =
        ItemRecommendPackageDividerBinding.inflate(inflater, parent, false)

    override val itemDataClass: Class<RecommendPackageDividerItem>
        get() = RecommendPackageDividerItem::class.java
}
