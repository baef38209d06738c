package com.ch999.jiujibase.adapter

import com.ch999.jiujibase.data.installment.InstalmentBean
import com.ch999.jiujibase.view.InstallmentStyle

/**
 * Row of one period (card, radio or row, by style).
 */
data class InstallmentPeriodItem(
    val bean: InstalmentBean.PeriodBean,
    val selected: Boolean,
    val showSelectIcon: Boolean,
    val showTopGap: Boolean,
    val style: InstallmentStyle,
    val onClick: (() -> Unit)?
)
