package com.ch999.jiujibase.data.installment

/**
 * 选中的分期方式与期数
 */
data class InstallmentSelection(
    val method: InstalmentBean.MethodBean?,
    val period: InstalmentBean.PeriodBean?
)
