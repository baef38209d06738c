/*
 * Renders one tag per trade-in option, marking the selected options and pushing their state into
 * the helper. Each binding is stored into the caller's array at its index. The text color depends
 * on the option's selection and on whether the outer view passed in is enabled, not on the option
 * itself.
 */
package com.ch999.product.helper

import android.view.View
import androidx.core.content.ContextCompat
import com.ch999.jiujibase.view.widget.AutoFlowLayout
import com.ch999.product.R
import com.ch999.product.data.DetailNoCacheEntity.TradeInBean.tradeInOptionBean.selectRecoverBean
import com.ch999.product.databinding.ItemTipsBinding
import com.example.library.b_2

class TradeInOptionAdapter(
    private val list: List<selectRecoverBean>,
    private val helper: ProductChosenDialogHelper,
    private val tradeInFlowLayout: AutoFlowLayout<selectRecoverBean>,
    private val view: View,
    private val bindings: Array<ItemTipsBinding>
) : b_2<selectRecoverBean>(list) {

    override fun c(i: Int): View {
        val binding = ItemTipsBinding.inflate(helper.inflater)
        binding.tvRank.visibility = View.GONE
        val tradeInSelectBean = list[i]
        binding.tvItemTitle.text = tradeInSelectBean.label
        // Only selected options update the helper. Unselected options leave setSpecSelected and
        // setValueSelected untouched, so a list with nothing selected never resets them here.
        if (tradeInSelectBean.isSelected) {
            binding.root.isSelected = true
            binding.tvItemTitle.background = ContextCompat.getDrawable(helper.context, R.drawable.product_spec_selected)
            helper.setSpecSelected(true)
            helper.setValueSelected(tradeInSelectBean.isValue)
        }
        helper.updateFlowItem(binding, tradeInSelectBean.isSelected, tradeInFlowLayout)
        binding.tvItemTitle.setTextColor(
            ContextCompat.getColor(
                helper.context,
                if (binding.root.isSelected) R.color.es_red1 else if (!view.isEnabled) R.color.es_gr4 else R.color.font_dark
            )
        )
        bindings[i] = binding
        return binding.root
    }
}
