package com.ch999.jiujibase.adapter

import android.graphics.Color
import android.view.View
import com.ch999.jiujibase.data.installment.InstalmentBean
import com.ch999.jiujibase.view.InstallmentStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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

    @Test
    fun selectedTextIsGoldOrRedByStyleAndPlainOtherwise() {
        val context = RuntimeEnvironment.getApplication()
        val view = View(context)
        val gold = Color.parseColor("#B26212")
        val red = Color.parseColor("#F21C1C")
        assertEquals(gold, context.textColor(selected = true, gold = true))
        assertEquals(red, context.textColor(selected = true, gold = false))
        assertEquals(red, view.textColor(true, InstallmentStyle.DIALOG_RED))
        assertEquals(gold, view.textColor(true, InstallmentStyle.DETAIL_GOLD))
        assertEquals(gold, view.textColor(true, InstallmentStyle.SPEC_RED))
        assertEquals(Color.parseColor("#333333"), view.textColor(false, InstallmentStyle.DIALOG_RED))
    }
}
