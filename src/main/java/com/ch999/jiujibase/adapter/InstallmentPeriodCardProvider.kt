/*
 * Lays out one installment period as a card: the provider inflates the card layout and hands its
 * root, text views and select view, with the InstallmentPeriodItem, to
 * InstallmentPeriodBinder.bindPeriod. All per-item logic therefore lives in that shared call,
 * which the radio and row providers use as well.
 */
package com.ch999.jiujibase.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.jiujibase.databinding.ItemInstallmentPeriodCardBinding
import com.ch999.lib.view.recyclerview.provider.BindingItemProvider

internal class InstallmentPeriodCardProvider : BindingItemProvider<ItemInstallmentPeriodCardBinding, InstallmentPeriodItem>(11) {
    override val itemDataClass: Class<InstallmentPeriodItem>
        get() = InstallmentPeriodItem::class.java

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemInstallmentPeriodCardBinding {
        // Passing parent supplies layout params, while false leaves attaching the view to the
        // list.
        return ItemInstallmentPeriodCardBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        binding: ItemInstallmentPeriodCardBinding,
        item: InstallmentPeriodItem
    ) {
        InstallmentPeriodBinder.bindPeriod(
            root = binding.root,
            periodText = binding.periodText,
            periodTip = binding.periodTip,
            periodFree = binding.periodFree,
            periodSelect = binding.periodSelect,
            item = item
        )
    }
}
