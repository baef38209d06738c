package com.ch999.cart

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.ch999.testing.awaitUntil

/** Product 102 has a government subsidy of 15%, at most ¥500 (cart-data.json). */
@RunWith(RobolectricTestRunner::class)
class ConfirmOrderSubsidyTest {
    private var page: ConfirmPage? = null

    @After
    fun tearDown() {
        page?.close()
    }

    @Test
    fun aSubsidizedProductShowsItsSubsidyPriceAndTips() {
        val page = ConfirmPage(buyNowRoute("102")).awaitLoaded().also { page = it }
        val info = page.activity.binding.subsidyPriceInfo
        assertTrue(info.root.isVisible)
        // 899 - min(899 x 15%, 500) = 764.15
        assertTrue(info.tvGovPrice1.text.toString(), info.tvGovPrice1.text.toString().contains("764.15"))
        // the tips icon comes from the suspension listener the app registers at start
        assertTrue(info.ivPriceTips1.isVisible)
    }

    @Test
    fun theInvoiceNameIsFilledAndGoesWithTheOrder() {
        val page = ConfirmPage(buyNowRoute("102")).awaitLoaded().also { page = it }
        page.activity.binding.llGovernmentCoupon.performClick()
        page.screen.idle()
        val dialog = page.latestDialog() as AlertDialog
        val inputs = edits(dialog.window!!.decorView)
        inputs[0].setText("王五")
        inputs[2].setText("13700000000")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        page.screen.idle()
        assertEquals("王五", page.activity.binding.tvInvoiceRealName.text.toString())
        page.activity.binding.confirmOrderBottomBuy.performClick()
        awaitUntil("the order") { page.lastOrder() != null }
        assertEquals("王五", page.lastOrder()!!.get("invoiceTitle").asString)
    }

    @Test
    fun submittingWithoutTheInvoiceAsksFirst() {
        val page = ConfirmPage(buyNowRoute("102")).awaitLoaded().also { page = it }
        page.activity.binding.confirmOrderBottomBuy.performClick()
        page.screen.idle()
        val tip = page.latestDialog() as android.app.AlertDialog
        assertTrue(tip.isShowing)
        assertNull(page.lastOrder())
    }

    private fun edits(v: View): List<EditText> =
        if (v is EditText) listOf(v)
        else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { edits(v.getChildAt(it)) } else emptyList()
}
