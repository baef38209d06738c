/*
 * Checks how the installment picker's rows bind and respond, by showing each adapter in a laid-out
 * RecyclerView and reading its rows back through their view bindings. Method items go to a
 * BaseProviderMultiAdapter whose item type comes from a lambda, so one adapter can mix gold tabs,
 * chips and child groups. Period cards go through InstallmentPeriodAdapter with a style that sets
 * their colours. A tap selects a card, but the list has to be laid out again before the new state
 * shows. A child group nests its own vertical period list, and that list's rows appear only after
 * the second pass of relayout.
 */
package com.ch999.jiujibase.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ch999.jiujibase.data.installment.InstalmentBean
import com.ch999.jiujibase.databinding.ItemInstallmentChildGroupBinding
import com.ch999.jiujibase.databinding.ItemInstallmentMethodChipBinding
import com.ch999.jiujibase.databinding.ItemInstallmentMethodGoldBinding
import com.ch999.jiujibase.databinding.ItemInstallmentPeriodCardBinding
import com.ch999.jiujibase.databinding.ItemInstallmentPeriodRowBinding
import com.ch999.jiujibase.view.InstallmentStyle
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InstallmentPickerRowsTest {
    /**
     * These are the expected colours: gold for a selected gold tab or DETAIL_GOLD card, red for a
     * selected chip, and dark grey for unselected text.
     */
    private val gold = Color.parseColor("#B26212")
    private val red = Color.parseColor("#F21C1C")
    private val plain = Color.parseColor("#333333")

    /** The picker's lists: gold tabs (1), chips (2) and child groups (14), typed by [typeOf]. */
    private class PickerAdapter(private val typeOf: (Any) -> Int) : BaseProviderMultiAdapter<Any>() {
        // Each provider registers here under its own item type, and typeOf chooses among them for
        // each item.
        init {
            addItemProvider(InstallmentMethodGoldProvider())
            addItemProvider(InstallmentMethodChipProvider())
            addItemProvider(InstallmentChildGroupProvider())
        }

        // Typing is handed to the test's lambda, so each test decides which provider draws which
        // item.
        override fun getItemType(data: List<Any>, position: Int): Int = typeOf(data[position])
    }

    /**
     * Builds a MethodBean with only a name set, so every other field keeps its default.
     */
    private fun method(name: String) = InstalmentBean.MethodBean().apply { this.name = name }

    /**
     * monthPaysCompact is the main text, description feeds the tip line and tips feeds the free
     * label, and each line is hidden when its value is empty or null.
     */
    private fun period(pays: String, description: String?, tips: String?) = InstalmentBean.PeriodBean().apply {
        monthPaysCompact = pays
        this.description = description
        this.tips = tips
    }

    @Test
    fun methodTabsAndChipsShowTheirNameAndSelectionAndReportTaps() {
        val taps = mutableListOf<String>()
        // Only 白条 is typed as a chip (2), and the other two items become gold tabs (1).
        val adapter = PickerAdapter { if ((it as InstallmentMethodItem).bean.name == "白条") 2 else 1 }
        adapter.setList(
            listOf(
                InstallmentMethodItem(method("花呗"), selected = true, showDivider = false) { taps += "花呗" },
                InstallmentMethodItem(method("信用卡"), selected = false, showDivider = true) { taps += "信用卡" },
                InstallmentMethodItem(method("白条"), selected = true, showDivider = false) { taps += "白条" }
            )
        )
        val list = showInList(adapter)

        val tab = ItemInstallmentMethodGoldBinding.bind(list.row(0))
        assertEquals("花呗", tab.methodName.text.toString())
        // The selected tab is selected, gold, bold and underlined, and its divider is hidden
        // because showDivider is false.
        assertTrue(tab.methodName.isSelected)
        assertEquals(gold, tab.methodName.currentTextColor)
        assertEquals(Typeface.DEFAULT_BOLD, tab.methodName.typeface)
        assertEquals(View.VISIBLE, tab.methodUnderline.visibility)
        assertEquals(View.GONE, tab.methodDivider.visibility)

        // The unselected tab shows the opposite: plain text, no underline, and a divider because
        // showDivider is true.
        val other = ItemInstallmentMethodGoldBinding.bind(list.row(1))
        assertFalse(other.methodName.isSelected)
        assertEquals(plain, other.methodName.currentTextColor)
        assertEquals(View.GONE, other.methodUnderline.visibility)
        assertEquals(View.VISIBLE, other.methodDivider.visibility)

        val chip = ItemInstallmentMethodChipBinding.bind(list.row(2))
        assertEquals("白条", chip.methodName.text.toString())
        assertTrue(chip.methodName.isSelected)
        assertEquals(red, chip.methodName.currentTextColor)

        // Tapping row 1 and then row 2 must call each item's own callback, in that order.
        list.row(1).performClick()
        list.row(2).performClick()
        assertEquals(listOf("信用卡", "白条"), taps)
    }

    @Test
    fun periodRowsShowMonthPaysAndTipsAndTakeTheColoursOfTheirStyle() {
        // The second period has an empty description and null tips, to show that both are treated
        // as absent.
        val periods = listOf(period("¥100×12期", "含手续费¥5/期", "免息"), period("¥200×6期", "", null))
        val adapter = InstallmentPeriodAdapter()
        adapter.submitItems(periods, InstallmentStyle.DETAIL_GOLD)
        val list = showInList(adapter)

        val card = ItemInstallmentPeriodCardBinding.bind(list.row(0))
        assertEquals("¥100×12期", card.periodText.text.toString())
        assertEquals("含手续费¥5/期", card.periodTip.text.toString())
        assertEquals(View.VISIBLE, card.periodTip.visibility)
        assertEquals("免息", card.periodFree.text.toString())
        assertEquals(View.VISIBLE, card.periodFree.visibility)
        val bare = ItemInstallmentPeriodCardBinding.bind(list.row(1))
        assertEquals(View.GONE, bare.periodTip.visibility)
        assertEquals(View.GONE, bare.periodFree.visibility)

        // The click changes the selection, but the card views only show it after the next layout.
        list.row(0).performClick()
        relayout(list)
        val picked = ItemInstallmentPeriodCardBinding.bind(list.row(0))
        assertTrue(picked.periodSelect.isSelected)
        assertEquals(gold, picked.periodText.currentTextColor)
        // The card that was not tapped stays plain, so only one period is highlighted.
        assertEquals(plain, ItemInstallmentPeriodCardBinding.bind(list.row(1)).periodText.currentTextColor)
    }

    @Test
    fun aChildGroupShowsItsHeaderAndNestsItsPeriods() {
        val bank = InstalmentBean.MethodBean().apply {
            name = "招商银行"
            list = listOf(period("¥50×24期", null, null), period("¥100×12期", null, "免息"))
        }
        // Every item is typed 14, which is the child group.
        val adapter = PickerAdapter { 14 }
        adapter.setList(listOf(InstallmentChildGroupItem(bank, InstallmentStyle.DIALOG_RED)))
        val list = showInList(adapter)

        val group = ItemInstallmentChildGroupBinding.bind(list.row(0))
        assertEquals("招商银行", group.childName.text.toString())
        // The bank has no logo set, and the logo view is hidden.
        assertEquals(View.GONE, group.childLogo.visibility)
        val nested = group.childPeriods.adapter as InstallmentPeriodAdapter
        assertEquals(2, nested.itemCount)
        assertEquals(LinearLayoutManager.VERTICAL, (group.childPeriods.layoutManager as LinearLayoutManager).orientation)
        // The nested list's rows are read with the same row helper, and they exist only after the
        // second pass of relayout.
        val second = ItemInstallmentPeriodRowBinding.bind(group.childPeriods.row(1))
        assertEquals("¥100×12期", second.tvPeriodText.text.toString())
        // In the DIALOG_RED style the nested rows hide their select icon.
        assertEquals(View.GONE, second.imgPeriodSelect.visibility)
    }
}
