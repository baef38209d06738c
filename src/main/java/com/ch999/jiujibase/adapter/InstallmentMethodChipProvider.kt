/*
 * Binds an installment method as a chip: its name, its selected state and a non-gold text color,
 * so a selected chip is drawn in colorPrimary. A click calls the item's own onClick. It binds the
 * same InstallmentMethodItem type as the gold provider.
 */
package com.ch999.jiujibase.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.jiujibase.databinding.ItemInstallmentMethodChipBinding
import com.ch999.lib.view.recyclerview.provider.BaseBindingItemProvider

class InstallmentMethodChipProvider : BaseBindingItemProvider<ItemInstallmentMethodChipBinding, InstallmentMethodItem>(
    2
) {

    override fun convert(binding: ItemInstallmentMethodChipBinding, item: InstallmentMethodItem) {
        binding.methodName.text = item.bean.name
        binding.methodName.isSelected = item.selected
        binding.methodName.setTextColor(context.textColor(item.selected, false))
        // The listener is replaced on every bind, so a recycled chip always calls back to its
        // current item.
        binding.root.setOnClickListener { item.onClick() }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemInstallmentMethodChipBinding =
        ItemInstallmentMethodChipBinding.inflate(inflater, parent, false)

    override val itemDataClass: Class<InstallmentMethodItem>
        get() = InstallmentMethodItem::class.java
}
