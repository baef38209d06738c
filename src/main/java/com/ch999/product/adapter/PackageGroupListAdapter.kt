/*
 * Binds one package row: it builds the title tag and the price summary from the selected goods,
 * lays out the other goods in paged groups, and wires up exposure tracking and the buy button. The
 * local updatePriceText reads the isSelected flags on item.goodsList. It runs once per bind, again
 * whenever a group's page adapter calls back, and again after the target goods is preselected.
 * Because selection is written onto the goods beans themselves, it is still there when the same
 * item is bound again.
 */
package com.ch999.product.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.ch999.jiujibase.adapter.PackageGoodsPageAdapter
import com.ch999.jiujibase.adapter.ProPackagePurchaseItemAdapter
import com.ch999.jiujibase.data.ProductPackageBean
import com.ch999.jiujibase.exposure.ExposureHelper
import com.ch999.jiujibase.util.AppSwitchUtil
import com.ch999.jiujibase.util.ColorUtils
import com.ch999.jiujibase.util.RoundBackgroundSpan
import com.ch999.jiujibase.util.ViewClickUtil
import com.ch999.jiujibase.util.groupByTypes
import com.ch999.lib.common.extension.bindText
import com.ch999.lib.common.extension.dp
import com.ch999.lib.common.extension.getColorCompat
import com.ch999.lib.common.extension.toSafeDouble
import com.ch999.lib.view.recyclerview.adapter.JiujiViewBindingAdapter
import com.ch999.product.R
import com.ch999.product.databinding.ItemPurchasePackageBinding
import com.ch999.product.databinding.ItemPurchasePackageGroupBinding

class PackageGroupListAdapter(
    private val ppid: String?,
    private val targetPpid: Int?,
    private val viewPackageGood: (ppid: Int, packageId: Int, callback: () -> Unit) -> Unit,
    private val onBuyClick: (List<String>, String, Int) -> Unit
) : JiujiViewBindingAdapter<ItemPurchasePackageBinding, ProductPackageBean>() {
    override fun convert(holder: ItemPurchasePackageBinding, item: ProductPackageBean) {
        // indexOf matches by equality, so equal duplicate items resolve to the first one. The
        // result is used 1-based in exposure and buy data, and index 0 enables preselection.
        val index = data.indexOf(item)
        fun updatePriceText() {
            // the current product always counts as part of the package
            val selectedGoods = item.goodsList?.filter {
                it.isSelected || it.ppid.toString() == ppid
            } ?: emptyList()

            // Parses reducedPrice into a number. The amount shown as the total is sumOrigin - sum.
            // For example, originals of 100 and 50 with reductions of 10 and 5 give a total of 135
            // and a saving of 15.
            val sum = selectedGoods.sumOf { it.reducedPrice.toSafeDouble() }
            val sumOrigin = selectedGoods.sumOf { it.originalPrice }

            val titleSpan = SpanUtils.with(holder.tvPackageName).append(item.name.orEmpty()).setBold()

            // The computed saving replaces item.tag only when the row is self-pick and more than
            // one goods counts as selected.
            val text = if (item.isSelectSelfPick && selectedGoods.size > 1) {
                if (sum > 0) "立省${AppSwitchUtil.formatNumber(sum.toString())}元" else ""
            } else {
                item.tag.orEmpty()
            }

            // With empty text, the title shows only the bold name, with no rounded badge.
            if (text.isNotEmpty()) {
                titleSpan.append(" ").append(text).setSpans(
                    RoundBackgroundSpan(Utils.getApp(), 11f, 4f, 5.5f, 3f, -1, 0f, 4f).apply {
                        setGradientColor(
                            com.blankj.utilcode.util.ColorUtils.string2Int("#0FFF6404"),
                            com.blankj.utilcode.util.ColorUtils.string2Int("#0ff21c1c")
                        )
                        setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.es_red1))
                    }
                )
            }
            titleSpan.create()

            val totalSpan = SpanUtils.with(holder.tvTotalPrice)
                .append("共${selectedGoods.size}件，总价")
                .setForegroundColor(getColorCompat(context, R.color.font_dark))
                .append(ColorUtils.formatPrice("${sumOrigin - sum}")).setBold().setFontSize(18, true)
            // The saving suffix is left out when nothing is reduced, so a zero saving is never
            // shown.
            if (sum > 0) {
                totalSpan.append(" 共省").setFontSize(12, true)
                    .setForegroundColor(getColorCompat(context, R.color.color_999))
                    .append(ColorUtils.formatPrice("$sum")).setFontSize(12, true)
            }
            totalSpan.create()
        }

        updatePriceText()

        // The holder is recycled, so old groups are cleared first; otherwise groups would pile up
        // on every bind.
        holder.llGoodsGroup.removeAllViews()
        val inflater = LayoutInflater.from(context)
        // The current product is left out of the pages because it is already always counted in the
        // price.
        val groupMap = item.goodsList
            ?.filter {
                it.ppid.toString() != ppid
            }
            .orEmpty()
            .groupByTypes(item.types, true)
        groupMap.forEach { (key, value) ->
            ItemPurchasePackageGroupBinding.inflate(inflater, holder.llGoodsGroup, true).let { groupBinding ->
                groupBinding.tvGroupName.bindText(key)
                val currentList = value
                val goodsAdapter = PackageGoodsPageAdapter(
                    ProPackagePurchaseItemAdapter.ConfigBean(
                        1,
                        item.idCompact,
                        index,
                        ppid,
                        item.isSelectSelfPick,
                        0,
                        viewPackageGood
                    ),
                    currentList
                ) {
                    // Recomputes the title tag and the total after a goods selection changes
                    // inside this group.
                    updatePriceText()
                }
                groupBinding.goodsPager.viewPager2.run {
                    setAdapter(goodsAdapter)
                    // preselect the target goods in the first package and scroll it into view
                    if (index == 0 && item.isSelectSelfPick && targetPpid != null) {
                        val targetIndex = currentList.indexOfFirst {
                            it.ppid == targetPpid
                        }
                        // When no goods in this group matches targetPpid, nothing is preselected.
                        if (targetIndex >= 0) {
                            // four goods per page
                            val page = targetIndex / 4
                            // The flag is set before updatePriceText so that the target goods is
                            // counted in the total.
                            currentList[targetIndex].isSelected = true
                            setCurrentItem(page, false)
                            updatePriceText()
                            // Posting waits for layout, so that width and height are real. The
                            // rectangle reaches 52dp below the group so that some space under it
                            // also scrolls into view.
                            groupBinding.root.post {
                                groupBinding.root.requestRectangleOnScreen(Rect(0, 0, groupBinding.root.width, groupBinding.root.height + 52.dp), false)
                            }
                        }
                    }
                    // Keeps the limit at least 1 even when the adapter has no pages.
                    setOffscreenPageLimit(Math.max(1, goodsAdapter.itemCount))
                    goodsAdapter.bindViewPager(this)
                }
            }
        }
        ExposureHelper.bindExposure(
            holder.root,
            "商详推荐套餐弹窗购买按钮曝光",
            ppid,
            "${item.idCompact},${index + 1}"
        )
        ViewClickUtil.setOnClick(holder.tvBuy) {
            // Sends the selected goods ids without the current product, then the package id and
            // the 1-based row position.
            onBuyClick(
                item.goodsList
                    ?.filter { it.isSelected && it.ppid.toString() != ppid }
                    ?.map { it.ppid.toString() }.orEmpty(),
                item.idCompact.toString(),
                index + 1
            )
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemPurchasePackageBinding {
        // attachToRoot is false, so the RecyclerView attaches the row itself.
        return ItemPurchasePackageBinding.inflate(inflater, parent, false)
    }
}
