/*
 * Builds one tag view for each purchase-type item. The item whose type matches the helper's
 * selected buy type is highlighted, and installment items are dimmed to 0.4 alpha while the helper
 * disallows installments. Each inflated binding is written into the caller's bindings array at the
 * item's index, so that array needs a slot for every list index.
 */
package com.ch999.product.helper

import android.view.View
import com.ch999.lib.common.extension.colorOf
import com.ch999.product.R
import com.ch999.product.data.ProductBuyTypeBean
import com.ch999.product.databinding.ItemTipsBinding
import com.example.library.b_2

class BuyTypeFlowAdapter(
    private val list: List<ProductBuyTypeBean.ItemBean>,
    private val helper: ProductChosenDialogHelper,
    private val bindings: Array<ItemTipsBinding>
) : b_2<ProductBuyTypeBean.ItemBean>(list) {

    override fun c(i: Int): View {
        val binding = ItemTipsBinding.inflate(helper.inflater)
        val itemBean = list[i]
        val chosenType = helper.selectedBuyType
        // Items match on their type value, not on object identity, and with no selected buy type
        // every item renders unselected.
        if (chosenType != null && itemBean.type == chosenType.type) {
            binding.llItem.isSelected = true
            binding.tvItemTitle.setBackgroundResource(R.drawable.product_spec_selected)
            binding.tvItemTitle.setTextColor(colorOf(helper.context, R.color.es_red1))
        } else {
            binding.llItem.isSelected = false
            binding.tvItemTitle.setBackgroundResource(R.drawable.product_spec_normal)
            binding.tvItemTitle.setTextColor(colorOf(helper.context, R.color.font_dark))
        }
        binding.tvItemTitle.text = itemBean.text
        if (itemBean.isInstallment && !helper.isInstallmentAllowed) {
            binding.root.alpha = 0.4f
        } else {
            binding.root.alpha = 1f
        }
        bindings[i] = binding
        return binding.root
    }
}
