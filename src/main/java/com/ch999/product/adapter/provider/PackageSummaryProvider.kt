/*
 * Fills one row summarising a recommended package: the item count, a bold red package price and a
 * struck-through original price. onCreateBinding inflates the row, and convert fills its three
 * text views from item.packageBean. When the bean or its fields are null, convert falls back to
 * zero goods and empty price strings. formatPrice works out the package price that is shown.
 */
package com.ch999.product.adapter.provider

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.jiujibase.util.JiujiTools
import com.ch999.lib.view.recyclerview.provider.BindingItemProvider
import com.ch999.product.R
import com.ch999.product.adapter.RecommendPackageSummaryData
import com.ch999.product.databinding.ItemRecommendPackageSummartyBinding

class PackageSummaryProvider: BindingItemProvider<ItemRecommendPackageSummartyBinding, RecommendPackageSummaryData>(2) {

    // With a reduction the package price is the original price minus the reduction
    private fun formatPrice(reducedPrice: String, originalPrice: String): CharSequence {
        // A reduction that parses to zero or less leaves the original price as it is. For example,
        // original 3999 with reduced 200 gives 3799.0 before formatting.
        return if (JiujiTools.parseDouble(reducedPrice) > 0) {
            JiujiTools.formatPrice((JiujiTools.parseDouble(originalPrice) - JiujiTools.parseDouble(reducedPrice)).toString())
        } else {
            JiujiTools.formatPrice(originalPrice)
        }

    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        binding: ItemRecommendPackageSummartyBinding,
        item: RecommendPackageSummaryData
    ) {
        binding.tvGoodsCount.text = "共 ${item.packageBean?.goodsList?.size ?: 0} 件"
        // The colour and bold apply only to the price segment, because SpanUtils styles the most
        // recently appended text.
        SpanUtils.with(binding.tvPackagePrice).append("套餐价").append("¥${formatPrice(item.packageBean?.reducedPrice ?: "", item.packageBean?.originalPrice ?: "")}")
            .setForegroundColor(ColorUtils.getColor(R.color.color_f21c1c)).setBold().create()
        // The strikethrough likewise covers only the price after the label.
        SpanUtils.with(binding.tvOriginalPrice).append("原价").append("¥${item.packageBean?.originalPrice}").setStrikethrough().create()
    }

    override val itemDataClass: Class<RecommendPackageSummaryData>
        get() = RecommendPackageSummaryData::class.java

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemRecommendPackageSummartyBinding {
        return ItemRecommendPackageSummartyBinding.inflate(inflater, parent, false)
    }
}
