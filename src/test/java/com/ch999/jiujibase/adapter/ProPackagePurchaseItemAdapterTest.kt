/*
 * Binds ProPackagePurchaseItemAdapter in a laid-out list and checks its goods cards. Each card
 * shows the name, a price text that strikes through the original price when there is a reduction,
 * and a check icon that toggles the selection. What a tap on the card does depends on the
 * KEY_SIMPLE_DETAIL flag in AppConfig. When the flag is on, the tap calls the ConfigBean's detail
 * lambda, whose confirm callback selects the goods. When it is off, the tap starts
 * SimpleProDetailActivity with the ppid. Every selection change is counted through the adapter's
 * last lambda.
 */
package com.ch999.jiujibase.adapter

import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import com.ch999.jiujibase.data.ProductNewPackageBean
import com.ch999.jiujibase.databinding.ItemPurchaseProductBinding
import com.ch999.jiujibase.util.JiujiTools
import com.ch999.product.view.activity.SimpleProDetailActivity
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProPackagePurchaseItemAdapterTest {
    /**
     * reducedPrice is text, so an original price of 100 with a reduction of 20 is shown as 80.
     */
    private fun goods(ppid: Int, original: Double, reduced: String) = ProductNewPackageBean.GoodsBean().apply {
        this.ppid = ppid
        name = "商品$ppid"
        originalPrice = original
        reducedPrice = reduced
    }

    /**
     * ConfigBean is positional, and the 9 in second place is the value the detail lambda later
     * receives as groupId. The detail lambda is the only argument the tests vary.
     */
    private fun config(detail: ((Int, Int, () -> Unit) -> Unit)? = null) =
        ProPackagePurchaseItemAdapter.ConfigBean(0, 9, 0, "1", true, 0, detail)

    @Test
    fun cardsShowPricesAndTheCheckIconTogglesTheSelection() {
        var changes = 0
        val main = goods(1, 100.0, "20")
        val extra = goods(2, 50.0, "0")
        val list = showInList(ProPackagePurchaseItemAdapter(listOf(main, extra), config()) { changes++ })

        val mainCard = ItemPurchaseProductBinding.bind(list.row(0))
        assertEquals("商品1", mainCard.tvName.text.toString())
        // A reduction of 20 from 100 gives ¥80 followed by the original ¥100, and only the ¥100
        // carries a strikethrough span.
        assertEquals("¥80 ¥100", mainCard.tvPrice.text.toString())
        val price = mainCard.tvPrice.text as Spanned
        val struck = price.getSpans(0, price.length, StrikethroughSpan::class.java).single()
        assertEquals("¥100", price.subSequence(price.getSpanStart(struck), price.getSpanEnd(struck)).toString())
        // The first goods has no visible check icon, while the second has one.
        assertEquals(View.INVISIBLE, mainCard.ivCheck.visibility)

        val extraCard = ItemPurchaseProductBinding.bind(list.row(1))
        // With a reduction of 0, only the original price is shown.
        assertEquals("¥50", extraCard.tvPrice.text.toString())
        assertEquals(View.VISIBLE, extraCard.ivCheck.visibility)
        // Each tap flips isSelected and reports exactly one change.
        extraCard.ivCheck.performClick()
        assertTrue(extra.isSelected)
        assertEquals(1, changes)
        extraCard.ivCheck.performClick()
        assertFalse(extra.isSelected)
        assertEquals(2, changes)
    }

    @Test
    fun aTapOpensTheSimpleDetailWhichSelectsTheGoodsOnConfirm() {
        AppConfig.putBoolean(JiujiTools.KEY_SIMPLE_DETAIL, true)
        var changes = 0
        val opened = mutableListOf<Pair<Int, Int>>()
        val extra = goods(2, 50.0, "0")
        val list = showInList(ProPackagePurchaseItemAdapter(listOf(extra), config { ppid, groupId, confirm ->
            opened += ppid to groupId
            // The lambda calls confirm at once, so the test sees the selection that the adapter
            // makes on confirm.
            confirm()
        }) { changes++ })

        list.row(0).performClick()
        assertEquals(listOf(2 to 9), opened)
        assertTrue(extra.isSelected)
        assertEquals(1, changes)
    }

    @Test
    fun withoutTheSimpleDetailATapOpensTheProductByRoute() {
        AppConfig.putBoolean(JiujiTools.KEY_SIMPLE_DETAIL, false)
        // The detail lambda errors if it is called, so the test fails if the adapter ignores the
        // flag.
        val list = showInList(ProPackagePurchaseItemAdapter(listOf(goods(2, 50.0, "0")), config { _, _, _ -> error("no detail") }) {})

        list.row(0).performClick()
        // The list's context is the activity that showInList built, so that activity's shadow
        // records the started intent.
        val intent = shadowOf(list.context as android.app.Activity).nextStartedActivity
        assertEquals(SimpleProDetailActivity::class.java.name, intent.component?.className)
        assertEquals("2", intent.getStringExtra("ppid"))
    }
}
