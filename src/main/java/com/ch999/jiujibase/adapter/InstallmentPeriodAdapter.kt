package com.ch999.jiujibase.adapter

import com.ch999.jiujibase.data.installment.InstalmentBean
import com.ch999.jiujibase.view.InstallmentStyle
import com.chad.library.adapter.base.BaseProviderMultiAdapter

/**
 * Period list: DETAIL_GOLD shows cards, SPEC_RED radios, DIALOG_RED rows. A tapped period becomes
 * the selected one.
 */
class InstallmentPeriodAdapter : BaseProviderMultiAdapter<Any>() {
    private var selectIconVisible = true
    private var inChildGroup = false
    private var style = InstallmentStyle.DETAIL_GOLD
    private var beans: List<InstalmentBean.PeriodBean> = emptyList()
    private var selectedPosition = -1

    init {
        addItemProvider(InstallmentPeriodCardProvider())
        addItemProvider(InstallmentPeriodRadioProvider())
        addItemProvider(InstallmentPeriodRowProvider())
    }

    fun setSelectIconVisible(visible: Boolean) {
        selectIconVisible = visible
    }

    fun setInChildGroup(inChildGroup: Boolean) {
        this.inChildGroup = inChildGroup
    }

    fun submitItems(list: List<InstalmentBean.PeriodBean>, style: InstallmentStyle) {
        this.style = style
        beans = list
        selectedPosition = -1
        setList(buildItems())
    }

    private fun buildItems(): List<InstallmentPeriodItem> = beans.mapIndexed { index, bean ->
        InstallmentPeriodItem(
            bean = bean,
            selected = index == selectedPosition,
            showSelectIcon = selectIconVisible,
            // Rows after the first are spaced from the one above, except inside a group.
            showTopGap = !inChildGroup && index > 0,
            style = style,
            onClick = { select(index) }
        )
    }

    private fun select(position: Int) {
        selectedPosition = position
        setList(buildItems())
    }

    override fun getItemType(data: List<Any>, position: Int): Int = when (style) {
        InstallmentStyle.DETAIL_GOLD -> 11
        InstallmentStyle.SPEC_RED -> 12
        InstallmentStyle.DIALOG_RED -> 13
    }
}
