/*
 * Builds the tag view for each SKU value in one spec group and handles taps on it. For each item,
 * c derives back-order, enabled and tip state, then styles the view, measures it and registers it
 * in the shared views array. In color-spec mode that state comes from
 * ItemSpecSkuColorAdapter.getSkuState and the helper's standard and detail maps, and otherwise
 * from the bean itself. Taps go to onSkuClicked, which in color mode hands off to the helper and
 * otherwise updates the selection flags on the views and the list before reporting tracking
 * events.
 */
package com.ch999.product.helper

import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import com.ch999.jiujibase.data.ProductSkusBean
import com.ch999.jiujibase.util.ellipsisWidth
import com.ch999.jiujibase.util.spanText
import com.ch999.lib.statistics.StatisticsTracker
import com.ch999.product.R
import com.ch999.product.adapter.ItemSpecSkuColorAdapter
import com.ch999.product.data.DetailNoCacheEntity
import com.ch999.product.data.ProductSpecEntity.SkuBean.ListBeanX
import com.ch999.product.databinding.ItemProductSpecBinding
import com.ch999.product.databinding.ItemTipsBinding
import com.example.library.b_2
import com.scorpio.mylib.Tools.TextTools
import kotlin.math.roundToInt

class SkuFlowAdapter(
    private val list: List<ListBeanX>,
    private val helper: ProductChosenDialogHelper,
    private val skus: List<ProductSkusBean>,
    private val detail: DetailNoCacheEntity,
    private val specBinding: ItemProductSpecBinding,
    private val views: Array<View?>,
    private val title: String
) : b_2<ListBeanX>(list) {

    /**
     * The parameters shadow the constructor fields, and isEnable and isBackOrder arrive as they
     * were computed when the item was rendered.
     */
    private fun onSkuClicked(
        helper: ProductChosenDialogHelper,
        isEnable: Boolean,
        list: List<ListBeanX>,
        position: Int,
        views: Array<View?>,
        title: String,
        isBackOrder: Boolean,
        skus: List<ProductSkusBean>,
        detailBean: ListBeanX,
        binding: ItemTipsBinding,
        view: View
    ) {
        if (helper.isColorSpec) {
            // In color mode a disabled item opens the SKU detail through the helper instead of
            // being selected.
            if (isEnable) {
                helper.selectSku(list, position, view, views, title, isBackOrder)
            } else {
                helper.openSkuDetail(list, skus, detailBean)
            }
        } else {
            // 非颜色
            if (!detailBean.selected && detailBean.enable) {
                // Only an item that is not already selected and is enabled reaches this branch, so
                // tapping the current choice sends no tracking. The more-spec-name binding runs
                // only while its indicator is visible.
                if (binding.ivMoreSpecName.visibility == View.VISIBLE) {
                    helper.bindMoreSpecName(binding.tvItemTitle, binding.ivMoreSpecName)
                }
                helper.setItemSelected(view, true)
                // Deselects every other entry in views, including null entries for indices not yet
                // rendered, which are passed to setItemSelected as they are.
                for (i in views.indices) {
                    if (i != position) {
                        helper.setItemSelected(views[i], false)
                    }
                }
                // Keeps the data flags in step with the views so that a re-render, which reads
                // bean.selected, shows the same choice. For example, position 2 of 4 gives false,
                // false, true, false.
                for (i in list.indices) {
                    list[i].selected = i == position
                }
                // Sends two reports: the helper's own SKU-select tracking, then a changeSku event.
                // That event's position name joins the group title and the value, so title "Color"
                // and value "Blue" give "Color-Blue", and the stock flag is sent as a parameter.
                helper.trackSkuSelect(detailBean.ppid.toString(), true, detailBean.diy)
                val spmId = detailBean.ppid.toString()
                val posName = String.format("%s-%s", title, detailBean.value)
                val params = linkedMapOf<String, Any>()
                params["outOfStock"] = isBackOrder
                StatisticsTracker.trackEvent(
                    "changeSku", spmId, posName,
                    params = params
                )
            }
        }
    }

    override fun c(i: Int): View {
        val binding = ItemTipsBinding.inflate(helper.inflater)

        val bean = list[i]
        val index = bean.rank
        val item = bean.value ?: ""
        var skuId = bean.ppid

        var isBackOrder: Boolean
        var isEnable: Boolean
        var tips: String
        // The returned map must hold Boolean isBackOrder, Boolean isEnable and String tips, or the
        // casts throw.
        if (helper.isColorSpec) {
            val map = ItemSpecSkuColorAdapter.getSkuState(
                helper.standardMap, helper.detailMap,
                skus, bean.standId, bean.detailId, bean.tipsList
            )
            isBackOrder = map["isBackOrder"] as Boolean
            isEnable = map["isEnable"] as Boolean
            tips = map["tips"] as String
        } else {
            isBackOrder = ItemSpecSkuColorAdapter.isBackOrder(skus, skuId)
            isEnable = bean.enable
            // Non-empty tips get a leading space, so "New" becomes " New". Null or empty tips give
            // an empty string.
            tips = if (bean.tips?.isNotEmpty() == true) " " + bean.tips else ""
        }

        binding.llItem.setOnClickListener { view ->
            onSkuClicked(
                helper, isEnable, list, i, views, title, isBackOrder,
                skus, bean, binding, view
            )
        }

        // The back-order label and both tag images share one visibility, so they show or hide
        // together.
        val backOrderVisibility = if (isBackOrder) View.VISIBLE else View.GONE
        binding.tvBackOrder.visibility = backOrderVisibility
        binding.ivTagLeft.visibility = backOrderVisibility
        binding.ivTagRight.visibility = backOrderVisibility

        /* 样式 */
        var content = item
        // Selected items always append tips to the value, but unselected items do so only in color
        // mode. For example, value "Blue" with tips "Low" gives "Blue Low".
        if (bean.selected) {
            binding.llItem.isSelected = true
            if (tips.isNotEmpty()) content = bean.value + " " + tips
            binding.tvItemTitle.background = ContextCompat.getDrawable(
                helper.context, R.drawable.product_spec_selected
            )
            if (isBackOrder) {
                binding.ivTagLeft.setImageResource(R.drawable.bg_product_sku_tag_left_selected)
                binding.ivTagRight.setImageResource(R.mipmap.bg_product_sku_tag_right_selected)
            }
        } else {
            if (helper.isColorSpec && tips.isNotEmpty()) {
                content = bean.value + " " + tips
            }
            if (!isEnable) {
                binding.root.isEnabled = false
                binding.tvItemTitle.isEnabled = false
            } else {
                binding.root.isEnabled = true
                binding.tvItemTitle.isEnabled = true
            }
            binding.tvItemTitle.setBackgroundResource(R.drawable.product_spec_normal)
            if (isBackOrder) {
                binding.ivTagLeft.setImageResource(R.drawable.bg_product_sku_tag_left_backorder)
                binding.ivTagRight.setImageResource(R.mipmap.bg_product_sku_tag_right_backorder)
            }
        }

        // The helper returns a pair. Its first part is appended to the title and measured with it,
        // and its second part fills the separate extra-tips line.
        val listBeans = helper.buildSkuTips(content, detail)
        val rightMeasurePadding: Int
        val spanContent: SpannableString
        // Without extra text, the styled tail runs from item.length to content.length; for
        // example, "Blue" and "Blue Low" give the range 4 to 8, and an empty range when there are
        // no tips. With extra text, only the helper's suffix is styled.
        if (TextTools.isEmptyText(listBeans.first)) {
            val start = item.length
            val end = content.length
            // The padding is the painted width of the value plus ellipsisWidth of the styled tail,
            // and it is passed on to updateFlowItem together with the flow layout.
            rightMeasurePadding = (binding.tvItemTitle.paint.measureText(bean.value))
                .roundToInt() + ellipsisWidth(helper.context, content.substring(start, end), 11f, false)
            spanContent = content.spanText(11, start, end)
        } else {
            val tipsContent = content + listBeans.first
            rightMeasurePadding = (binding.tvItemTitle.paint.measureText(bean.value))
                .roundToInt() + ellipsisWidth(helper.context, tipsContent.substring(content.length, tipsContent.length), 10f, false)
            spanContent = tipsContent.spanText(10, content.length, tipsContent.length)
        }
        binding.tvItemTitle.text = spanContent
        helper.updateFlowItem(binding, bean.selected, specBinding.afl, rightMeasurePadding)

        if (TextTools.isEmptyText(listBeans.second)) {
            binding.tvExtraTips.visibility = View.GONE
        } else {
            binding.tvExtraTips.visibility = View.VISIBLE
            binding.tvExtraTips.text = listBeans.second
        }

        // Rank 0 shows no rank label. INVISIBLE is used instead of GONE so the label keeps its
        // space in the layout.
        if (index != 0) {
            binding.tvRank.visibility = View.VISIBLE
            binding.tvRank.text = "No.$index"
        } else {
            binding.tvRank.visibility = View.INVISIBLE
        }

        // The color is read after llItem.isSelected is set, so selected red wins first, then
        // disabled gray, then the default dark color.
        binding.tvItemTitle.setTextColor(
            ContextCompat.getColor(
                helper.context, if (binding.llItem.isSelected) R.color.es_red1
                else if (!isEnable) R.color.gray_999999 else R.color.font_dark
            )
        )

        // llItem, not the root, is the view that onSkuClicked and the helper's selectSku later
        // toggle through this array.
        views[i] = (binding.llItem)
        return binding.root
    }
}
