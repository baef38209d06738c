package com.ch999.jiujibase.adapter

import com.ch999.jiujibase.data.installment.InstalmentBean
import com.ch999.jiujibase.view.InstallmentStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InstallmentPeriodAdapterTest {
    private fun InstallmentPeriodAdapter.items() = data.map { it as InstallmentPeriodItem }

    @Test
    fun aTappedPeriodIsTheOnlySelectedOneUntilNewPeriodsCome() {
        val adapter = InstallmentPeriodAdapter()
        val beans = List(3) { InstalmentBean.PeriodBean() }
        adapter.submitItems(beans, InstallmentStyle.SPEC_RED)
        assertEquals(listOf(false, true, true), adapter.items().map { it.showTopGap })

        adapter.items()[1].onClick!!()
        adapter.items()[2].onClick!!()
        assertEquals(listOf(false, false, true), adapter.items().map { it.selected })

        adapter.submitItems(beans, InstallmentStyle.SPEC_RED)
        assertEquals(listOf(false, false, false), adapter.items().map { it.selected })
    }

    @Test
    fun insideAGroupPeriodsHaveNoGapAndMayHideTheirIcon() {
        val adapter = InstallmentPeriodAdapter()
        adapter.setInChildGroup(true)
        adapter.setSelectIconVisible(false)
        adapter.submitItems(List(2) { InstalmentBean.PeriodBean() }, InstallmentStyle.DETAIL_GOLD)
        assertEquals(listOf(false, false), adapter.items().map { it.showTopGap })
        assertEquals(listOf(false, false), adapter.items().map { it.showSelectIcon })
    }
}
