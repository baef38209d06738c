/*
 * Lays out one card per in-progress order in a list. Every card shows a tag, product name, image,
 * HTML description and an action button. The first card gets a leading margin. A lone card fills
 * the width, and otherwise every card takes a fixed share of the screen width. Tapping the button
 * opens the item's button link, and tapping anywhere else on the card opens its detail link.
 */
package com.ch999.order.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.ch999.lib.common.extension.bindText
import com.ch999.lib.common.extension.dpToPx
import com.ch999.lib.common.extension.openLink
import com.ch999.lib.view.recyclerview.adapter.JiujiViewBindingAdapter
import com.ch999.order.R
import com.ch999.order.databinding.ItemIngOrderBinding
import com.ch999.order.model.bean.IngOrderInfoItem
import com.yalantis.ucrop.util.j_2
import imageloader.ImageDisplay

class IngOrderAdapter : JiujiViewBindingAdapter<ItemIngOrderBinding, IngOrderInfoItem>() {

    /**
     * Worked out from the adapter context on first access, then kept for the adapter's lifetime.
     */
    private val screenWidth: Int by lazy {
        j_2.b(context)
    }

    /**
     * Card width is 305/375 of the screen width, truncated. For example, a 1080 px screen gives
     * 1080 * 305 / 375 = 878.4, so 878 px.
     */
    private val itemMinWidth: Int by lazy {
        (screenWidth * 305f / 375).toInt()
    }

    override fun convert(binding: ItemIngOrderBinding, item: IngOrderInfoItem) {
        val position = getItemPosition(item)

        // 1. 布局参数处理
        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Both branches set a value because views are recycled, so a reused first card must
            // have its margin cleared.
            marginStart = if (position == 0) dpToPx(10) else 0
            // With only one item the card stretches to the parent. With two or more, every card
            // uses the fixed itemMinWidth.
            width = if (itemCount == 1) ViewGroup.LayoutParams.MATCH_PARENT else itemMinWidth
        }

        // 2. 文本与标签处理
        val tagText = item.orderTypeTag?.buildSpan(context, 11F, 8, 6F, 0F)
        // A null or empty tag becomes an empty string, so a recycled view never keeps an old tag.
        binding.tvOrderType.bindText(if (tagText.isNullOrEmpty()) "" else tagText)

        binding.tvProductName.text = item.productName ?: ""

        // 3. 图片加载
        ImageDisplay.load(binding.ivProduct, item.productImg, R.mipmap.default_log)

        // 4. 副标题处理
        binding.tvDesc.bindText(HtmlCompat.fromHtml(item.desc ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT))

        // 5. 按钮与点击事件统一处理
        binding.tvAction.bindText(item.btnText)
        // Listeners are set again on every bind so that they capture the current item's links and
        // not a recycled one's.
        binding.tvAction.setOnClickListener {
            context.openLink(item.btnLink)
        }

        val root = binding.root
        root.setOnClickListener {
            context.openLink(item.detailLink)
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ItemIngOrderBinding {
        return ItemIngOrderBinding.inflate(inflater, parent, false)
    }

}
