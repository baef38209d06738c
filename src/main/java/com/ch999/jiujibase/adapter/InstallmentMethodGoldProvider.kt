/*
 * Binds an installment method in the gold style. A selected name gets color_b26212, a bold
 * typeface and a visible underline. The divider follows item.showDivider regardless of selection.
 * A click calls the item's onClick.
 */
package com.ch999.jiujibase.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ch999.jiujibase.databinding.ItemInstallmentMethodGoldBinding
import com.ch999.lib.view.recyclerview.provider.BaseBindingItemProvider

class InstallmentMethodGoldProvider : BaseBindingItemProvider<ItemInstallmentMethodGoldBinding, InstallmentMethodItem>(
    1
) {

    override fun convert(binding: ItemInstallmentMethodGoldBinding, item: InstallmentMethodItem) {
        binding.methodName.text = item.bean.name
        binding.methodName.isSelected = item.selected
        binding.methodName.setTextColor(context.textColor(item.selected, gold = true))
        // Every property is set in both branches, so a recycled row never keeps the previous
        // item's bold, underline or divider state.
        binding.methodName.typeface = if (item.selected) {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT
        }
        binding.methodUnderline.visibility = if (item.selected) View.VISIBLE else View.GONE
        // The divider depends only on showDivider. A selected item can still show or hide it.
        binding.methodDivider.visibility = if (item.showDivider) View.VISIBLE else View.GONE
        binding.root.setOnClickListener { item.onClick() }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemInstallmentMethodGoldBinding =
        ItemInstallmentMethodGoldBinding.inflate(inflater, parent, false)

    override val itemDataClass: Class<InstallmentMethodItem>
        get() = InstallmentMethodItem::class.java
}
