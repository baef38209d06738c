package com.ch999.jiujibase.adapter

import com.ch999.jiujibase.data.installment.InstalmentBean

/**
 * Row of a method tab or chip.
 */
data class InstallmentMethodItem(
    val bean: InstalmentBean.MethodBean,
    val selected: Boolean,
    val showDivider: Boolean,
    val onClick: () -> Unit
)
