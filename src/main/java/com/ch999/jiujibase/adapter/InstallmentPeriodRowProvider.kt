/*
 * Lays out one installment period as a row by inflating ItemInstallmentPeriodRowBinding and
 * forwarding its views and the item to InstallmentPeriodBinder.bindPeriod. It makes the same call
 * as the card provider, only with this layout's view ids.
 */
package com.ch999.jiujibase.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.jiujibase.databinding.ItemInstallmentPeriodRowBinding
import com.ch999.lib.view.recyclerview.provider.BindingItemProvider

internal class InstallmentPeriodRowProvider : BindingItemProvider<ItemInstallmentPeriodRowBinding, InstallmentPeriodItem>(13) {
    override val itemDataClass: Class<InstallmentPeriodItem>
        get() = InstallmentPeriodItem::class.java

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemInstallmentPeriodRowBinding {
        // Parent supplies layout params; false leaves attaching the view to the list.
        return ItemInstallmentPeriodRowBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        binding: ItemInstallmentPeriodRowBinding,
        item: InstallmentPeriodItem
    ) {
        // Unlike the radio provider, this call does not pass periodContent.
        InstallmentPeriodBinder.bindPeriod(
            root = binding.root,
            periodText = binding.tvPeriodText,
            periodTip = binding.tvPeriodTip,
            periodFree = binding.tvPeriodFree,
            periodSelect = binding.imgPeriodSelect,
            item = item
        )
    }
}
