/*
 * Binds one cell of the product comparison list, which is either an "add product" placeholder or a
 * product card. The cell is sized from the item's width and height. The price shown and which
 * price badge appears depend on whether the product's best discount yields a text span. A tap
 * either runs the add callback or opens the item's link, falling back to the product detail page
 * by ppid.
 */
package com.ch999.product.compare.view.adapter.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.jiujibase.util.AppSwitchUtil
import com.ch999.jiujibase.util.ProductJumpUtil
import com.ch999.lib.common.extension.openLink
import com.ch999.lib.common.extension.toDoubleSafe
import com.ch999.lib.view.recyclerview.provider.ViewBindingItemProvider
import com.ch999.product.R
import com.ch999.product.compare.model.data.ProductCompareProductInfoData
import com.ch999.product.databinding.ItemProductCompareProductInfoBinding

/**
 * @Description 商品信息
 */
class ProductCompareProductInfoProvider constructor(
    private val addProductCallback: (() -> Unit)?
) : ViewBindingItemProvider<ItemProductCompareProductInfoBinding, ProductCompareProductInfoData>(3) {

    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup
    ): ItemProductCompareProductInfoBinding = ItemProductCompareProductInfoBinding.inflate(
        inflater, parent, false
    )

    override val itemDataClass: Class<ProductCompareProductInfoData>
        get() = ProductCompareProductInfoData::class.java

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        binding: ItemProductCompareProductInfoBinding, item: ProductCompareProductInfoData
    ) {
        (binding.flContainer.layoutParams as RecyclerView.LayoutParams).also {
            // Width and height come from the item rather than the layout file, so each cell takes
            // the size carried by its data.
            it.width = item.width
            it.height = item.height
        }

        // Recycled views may still show a product's state, so both branches set the visibility of
        // every price view and of the buy button.
        if (item.isAdd) {
            binding.tvPrice.isVisible = false
            binding.rbFinalPrice.isVisible = false
            binding.rbOnHandPrice.isVisible = false
            binding.tvBuy.isVisible = false
            binding.tvProductName.text = item.addTip
            binding.tvProductName.setTextColor(ColorUtils.getColor(R.color.color_999))
        } else {
            val info = item.info
            binding.tvProductName.setTextColor(ColorUtils.getColor(R.color.c_333333_day_night))
            binding.tvProductName.text = info?.name ?: ""

            val price = info?.price.toDoubleSafe()
            val originalPrice = info?.originalPrice.toDoubleSafe()

            binding.tvPrice.isVisible = true
            val discountPrice: String
            val textSpan = info?.bestDiscount?.getTextSpan(12)
            if (textSpan.isNullOrEmpty()) {
                // The final-price badge shows only when price is strictly below the original
                // price, e.g. 99 against 129; equal prices hide it.
                binding.rbFinalPrice.isVisible = price < originalPrice
                // INVISIBLE keeps the badge's space when the item has an on-hand price tag, while
                // GONE removes it from the layout.
                binding.rbOnHandPrice.visibility =
                    if (item.hasOnHandPriceTag) View.INVISIBLE else View.GONE

                discountPrice = info?.price.orEmpty()
            } else {
                binding.rbFinalPrice.visibility = View.GONE
                binding.rbOnHandPrice.visibility = View.VISIBLE
                binding.rbOnHandPrice.text = textSpan

                // When a discount span exists, the large price is the original price if it is
                // positive, e.g. "129" becomes "¥129". Otherwise it is the current price.
                discountPrice = if (originalPrice > 0) {
                    info?.originalPrice.orEmpty()
                } else {
                    info?.price.orEmpty()
                }
            }

            // In SpanUtils, passing true to setFontSize means dp, so the "¥" is drawn at 13dp and
            // the amount at 18dp.
            SpanUtils.with(binding.tvPrice).append("¥").setFontSize(13, true)
                .append(AppSwitchUtil.formatPrice(discountPrice)).setFontSize(18, true)
                .create()

            binding.tvBuy.isVisible = true
        }

        binding.flContainer.setOnClickListener {
            if (item.isAdd) {
                addProductCallback?.invoke()
            } else {
                val link = item.link

                // An empty or null link falls back to the product detail page by ppid, passing
                // blank strings for the other arguments.
                if (link.isNullOrEmpty()) {
                    ProductJumpUtil.toProductDetail(
                        this@ProductCompareProductInfoProvider.context,
                        item.info?.ppid.orEmpty(), "", "", "", ""
                    )
                } else {
                    this@ProductCompareProductInfoProvider.context.openLink(link)
                }
            }
        }
    }
}
