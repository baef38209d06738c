package com.ch999.jiujibase.adapter

import com.ch999.jiujibase.data.installment.InstalmentBean
import com.ch999.jiujibase.view.InstallmentStyle

/**
 * A sub-group of a method: header with name and logo, then its periods.
 */
data class InstallmentChildGroupItem(
    val bean: InstalmentBean.MethodBean,
    val style: InstallmentStyle
)
