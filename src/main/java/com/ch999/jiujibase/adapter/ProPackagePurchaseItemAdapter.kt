/*
 * Shows the goods of a package as cards in one column or two, each with an image, a name, a price
 * and an optional check box, and handles taps on them. A tap on an item goes to an injected
 * onGoodsClick if one is set; otherwise it opens a simple detail view or the product page and then
 * logs an event chosen by config.from. A tap on the check box toggles isSelected unless
 * onGoodsCheckClick takes over, then redraws the icon and calls onChanged so the owner can
 * recompute totals.
 */
package com.ch999.jiujibase.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.ch999.jiujibase.R
import com.ch999.jiujibase.data.ProductNewPackageBean
import com.ch999.jiujibase.databinding.ItemPurchaseProductBinding
import com.ch999.jiujibase.util.JiujiTools
import com.ch999.jiujibase.util.ProductNavigator
import com.ch999.lib.common.extension.dp
import com.ch999.lib.statistics.StatisticsTracker
import com.ch999.lib.view.recyclerview.adapter.JiujiViewBindingAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import imageloader.ImageDisplay

class ProPackagePurchaseItemAdapter(
    data: List<ProductNewPackageBean.GoodsBean>,
    private val config: ConfigBean,
    private val onChanged: () -> Unit,
) : JiujiViewBindingAdapter<ItemPurchaseProductBinding, ProductNewPackageBean.GoodsBean>(data.toMutableList()) {


    /**
     * from chooses the tracking events (0 or 1; any other value logs nothing). An
     * itemBackgroundRes of 0 keeps the default background and wider margins. Each callback that is
     * set replaces the adapter's own handling.
     */
    data class ConfigBean(
        val from: Int,
        val groupId: Int,
        val groupIndex: Int,
        val mainPpid: String?,
        val isSelectSelfPick: Boolean,
        val itemBackgroundRes: Int,
        val viewSimpleDetail: ((ppid: Int, groupId: Int, callback: () -> Unit) -> Unit)? = null,
        val onGoodsClick: ((ProductNewPackageBean.GoodsBean) -> Unit)? = null,
        val onGoodsCheckClick: ((ProductNewPackageBean.GoodsBean) -> Unit)? = null,
    )

    init {
        setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A stale position gives a null item, and the tap is then ignored.
        val item = getItemOrNull(position) ?: return
        // Because of the return, a custom handler also skips navigation and tracking.
        if (config.onGoodsClick != null) {
            config.onGoodsClick.invoke(item)
            return
        }
        if (JiujiTools.isSimpleDetailEnabled() && config.viewSimpleDetail != null) {
            // Once the detail view confirms, the item becomes selected
            config.viewSimpleDetail.invoke(item.ppid, config.groupId) {
                // An item that is already selected is left alone, so onChanged doesn't fire when
                // nothing changed; this callback never clears a selection. notifyItemChanged
                // rebinds the row through convert, which redraws the check icon.
                if (item.isSelected) return@invoke
                item.isSelected = true
                notifyItemChanged(position)
                onChanged.invoke()
            }
        } else {
            ProductNavigator.openProduct(context, item.ppid.toString(), false)
        }
        // Tracking runs after either the detail path or the product page path. The from 1 event
        // passes mainPpid as its second argument and adds the group index.
        if (config.from == 0) {
            StatisticsTracker.trackEvent(
                "productPackageSubItemClick",
                "套餐子商品查看",
                config.mainPpid,
                params = mapOf("ppid" to item.ppid, "groupId" to config.groupId)
            )
        } else if (config.from == 1) {
            StatisticsTracker.trackEvent(
                "productRecommendPackageClickGoods",
                config.mainPpid,
                "推荐套餐弹窗-套餐商品点击",
                params = mapOf(
                    "ppid" to item.ppid,
                    "index" to config.groupIndex,
                    "id" to config.groupId
                )
            )
        }
    }

    private fun onCheckClick(
        item: ProductNewPackageBean.GoodsBean,
        binding: ItemPurchaseProductBinding,
        view: View,
    ) {
        // An override skips the toggle, the icon redraw, tracking and onChanged, so the owner must
        // refresh the row itself.
        if (config.onGoodsCheckClick != null) {
            config.onGoodsCheckClick.invoke(item)
            return
        }
        item.isSelected = !item.isSelected
        // The icon is redrawn straight on the bound views instead of rebinding the row.
        updateCheckIcon(binding, item)
        if (config.from == 0) {
            if (item.isSelected) {
                StatisticsTracker.trackEvent(
                    "productPackageSubItemCheck",
                    "套餐子商品勾选",
                    config.mainPpid,
                    params = mapOf("ppid" to item.ppid, "groupId" to config.groupId)
                )
            } else {
                StatisticsTracker.trackEvent(
                    "productPackageSubItemUnCheck",
                    "套餐子商品取消勾选",
                    config.mainPpid,
                    params = mapOf("ppid" to item.ppid, "groupId" to config.groupId)
                )
            }
        }
        // This runs for both check and uncheck, after the selection has changed.
        onChanged.invoke()
    }

    private fun formatStrikePrice(
        reducedPrice: String,
        originalPrice: String,
    ): CharSequence {
        // The struck original price appears only when the reduction parses above zero. For
        // example, reduced "20" shows formatPrice("100") for an original price of 100.
        return if (JiujiTools.parseDouble(reducedPrice) > 0) {
            JiujiTools.formatPrice(originalPrice)
        } else ""
    }

    private fun formatDiscountPrice(
        reducedPrice: String,
        originalPrice: String,
    ): CharSequence {
        // The price is computed with Double subtraction: original 100 and reduced "20" give
        // formatPrice("80.0").
        return if (JiujiTools.parseDouble(reducedPrice) > 0) {
            JiujiTools.formatPrice(
                (JiujiTools.parseDouble(originalPrice) - JiujiTools.parseDouble(
                    reducedPrice
                )).toString()
            )
        } else {
            JiujiTools.formatPrice(originalPrice)
        }
    }

    private fun updateCheckIcon(
        binding: ItemPurchaseProductBinding,
        bean: ProductNewPackageBean.GoodsBean,
    ) {
        if (bean.isSelected) {
            binding.ivCheck.setImageResource(R.mipmap.icon_check_true_cart)
        } else {
            binding.ivCheck.setImageResource(R.mipmap.icon_check_false_cart)
        }
    }

    override fun convert(
        binding: ItemPurchaseProductBinding,
        item: ProductNewPackageBean.GoodsBean,
    ) {
        // indexOf returns the first equal item, so the column is decided by the item's position in
        // data.
        val index = data.indexOf(item)

        // The default is 10dp at the outer edge and a 4dp gap. With a background resource these
        // become 4dp and 2dp.
        var margin = 10.dp
        var verticalMargin = 4.dp
        if (config.itemBackgroundRes != 0) {
            margin = 4.dp
            verticalMargin = 2.dp

            binding.layoutContent.setBackgroundResource(config.itemBackgroundRes)
        }

        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            topMargin = verticalMargin
            bottomMargin = verticalMargin
            if (data.size == 1) {
                marginStart = margin
                marginEnd = margin
            } else {
                // Two columns: the outer edge of each column gets the wider margin
                val column = index % 2
                // For example, index 3 gives column 1, so marginStart is the inner gap and
                // marginEnd is the outer margin.
                marginStart = if (column == 0) margin else verticalMargin
                marginEnd = if (column != 1) verticalMargin else margin
            }
        }

        // This is a string comparison, so it matches only when mainPpid equals ppid written out in
        // decimal. INVISIBLE keeps the icon's space so all rows stay aligned.
        val isMainPackage = item.ppid.toString() == config.mainPpid
        if (isMainPackage || !config.isSelectSelfPick) {
            binding.ivCheck.visibility = View.INVISIBLE
        } else {
            binding.ivCheck.visibility = View.VISIBLE
            updateCheckIcon(binding, item)
            // The listener is set again on every bind, so it always refers to the item and binding
            // of this bind.
            binding.ivCheck.setOnClickListener { view ->
                onCheckClick(item, binding, view)
            }
        }
        ImageDisplay.load(binding.ivImage, item.picUrl, R.mipmap.default_log)
        binding.tvName.text = item.name ?: ""

        // A null reducedPrice becomes an empty string and goes through the same parse check.
        val discountPrice =
            formatDiscountPrice(item.reducedPrice ?: "", item.originalPrice.toString())
        val strikePrice =
            formatStrikePrice(item.reducedPrice ?: "", item.originalPrice.toString())
        SpanUtils.with(binding.tvPrice)
            .append("¥$discountPrice")
            .setBold()
            .run {
                // The smaller space and the grey struck price are added only when there is a
                // reduction; otherwise the builder is passed on unchanged.
                if (strikePrice.isNotEmpty()) {
                    this.append(" ").setFontSize(10, true)
                        .append("¥$strikePrice").setFontSize(12, true)
                        .setForegroundColor(ColorUtils.getColor(R.color.color_999))
                        .setStrikethrough()
                } else {
                    this
                }
            }
            .create()
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ItemPurchaseProductBinding {
        // The view is not attached to the parent here, because RecyclerView adds item views
        // itself.
        return ItemPurchaseProductBinding.inflate(inflater, parent, false)
    }
}
