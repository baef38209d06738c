/*
 * Lays out one installment period in the radio layout by inflating its binding and delegating to
 * InstallmentPeriodBinder.bindPeriod. It differs from the card and row providers only in its
 * layout and in also passing llPeriodContent as periodContent.
 */
package com.ch999.jiujibase.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ch999.jiujibase.databinding.ItemInstallmentPeriodRadioBinding
import com.ch999.lib.view.recyclerview.provider.BindingItemProvider

internal class InstallmentPeriodRadioProvider :
    BindingItemProvider<ItemInstallmentPeriodRadioBinding, InstallmentPeriodItem>(12) {
    override val itemDataClass: Class<InstallmentPeriodItem>
        get() = InstallmentPeriodItem::class.java

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ItemInstallmentPeriodRadioBinding {
        // Parent gives layout params; false leaves attaching the view to the list.
        return ItemInstallmentPeriodRadioBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        binding: ItemInstallmentPeriodRadioBinding,
        item: InstallmentPeriodItem
    ) {
        // This is the only one of the three providers that passes periodContent; the card and row
        // calls leave it out.
        InstallmentPeriodBinder.bindPeriod(
            root = binding.root,
            periodText = binding.tvPeriodText,
            periodTip = binding.tvPeriodTip,
            periodFree = binding.tvPeriodFree,
            periodSelect = binding.imgPeriodSelect,
            item = item,
            periodContent = binding.llPeriodContent
        )
    }
}
