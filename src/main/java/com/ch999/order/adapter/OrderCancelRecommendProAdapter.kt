/*
 * Shows recommended products after an order is cancelled, each with an image, a name with an
 * optional hint tag, and a yuan price. Tapping a row opens the product link. The add-to-cart
 * button hands the product's ppid to the addToCart callback from the constructor, so cart handling
 * stays with the caller. Only the first hint tag is rendered, and only when its text is non-empty.
 */
package com.ch999.order.adapter

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.SpanUtils
import com.ch999.jiujibase.helper.tag.view.ProductHintTagBinder
import com.ch999.jiujibase.util.AppSwitchUtil
import com.ch999.lib.common.extension.dpToPx
import com.ch999.lib.common.extension.openLink
import com.ch999.lib.view.recyclerview.adapter.JiujiViewBindingAdapter
import com.ch999.order.R
import com.ch999.order.databinding.ItemOrderCancelRecommendProductBinding
import com.ch999.order.model.bean.OrderCancelRecommendProBean
import imageloader.ImageDisplay

/**
 * The callback receives the item's ppid, not its list position.
 */
class OrderCancelRecommendProAdapter(private val addToCart: (Int) -> Unit) :
    JiujiViewBindingAdapter<ItemOrderCancelRecommendProductBinding, OrderCancelRecommendProBean>() {

    init {
        // The item is looked up by position at click time, so later changes to the data list are
        // reflected.
        setOnItemClickListener { _, _, position ->
            context.openLink(getItemOrNull(position)?.link)
        }
    }

    override fun convert(
        binding: ItemOrderCancelRecommendProductBinding,
        item: OrderCancelRecommendProBean
    ) {
        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Only positions 0 and 1 get a 10 dp top margin. Later rows are reset to 0 because
            // views are recycled.
            topMargin = if (getItemPosition(item) < 2) {
                dpToPx(10)
            } else 0
        }
        ImageDisplay.load(binding.ivProduct, item.imagePath, R.mipmap.default_log)
        val builder = SpannableStringBuilder()
        // Any hint tags after the first are ignored.
        val hintTag = item.loadedHintTags?.firstOrNull()
        if (hintTag != null && !hintTag.text.isNullOrEmpty()) {
            // If either background colour is set, the tag is drawn as a chip, which may be a
            // gradient. Otherwise it is drawn as plain borderless text whose colour falls back to
            // AppSwitchUtil.defaultColor.
            if (!hintTag.bgStartColor.isNullOrEmpty() || !hintTag.bgEndColor.isNullOrEmpty()) {
                ProductHintTagBinder.appendTag(
                    textView = binding.tvName,
                    builder = builder,
                    text = hintTag.text,
                    asset = hintTag.icon,
                    chipBackgroundColor = hintTag.bgStartColor,
                    chipGradientEndColor = hintTag.bgEndColor,
                    chipTextColor = hintTag.color,
                )
            }else {
                ProductHintTagBinder.appendTag(
                    textView = binding.tvName,
                    builder = builder,
                    text = hintTag.text,
                    asset = hintTag.icon,
                    textColor = AppSwitchUtil.colorOrDefault(
                        hintTag.color,
                        AppSwitchUtil.defaultColor
                    ),
                    hasBorder = false
                )
            }
            // The name goes into the same builder after the tag, so the tag leads the product
            // name.
            builder.append(item.name ?: "")
            binding.tvName.text = builder
        } else {
            // With no usable tag the name is set as plain text, and a null name becomes an empty
            // string.
            binding.tvName.text = item.name ?: ""
        }
        // The "¥" sign is drawn at 12 sp, followed by the formatted price, and create() applies
        // the spans to tvPrice.
        SpanUtils.with(binding.tvPrice)
            .append("¥")
            .setFontSize(12, true)
            .append(AppSwitchUtil.formatPrice(item.price))
            .create()
        binding.btnAddCart.setOnClickListener {
            addToCart(item.ppid)
        }
    }

    /**
     * The view is inflated without attaching it to the parent, because the RecyclerView attaches
     * item views itself.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemOrderCancelRecommendProductBinding {
        return ItemOrderCancelRecommendProductBinding.inflate(inflater, parent, false)
    }
}
