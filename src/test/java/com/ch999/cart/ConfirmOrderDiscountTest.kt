package com.ch999.cart

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.ch999.testing.awaitUntil

@RunWith(RobolectricTestRunner::class)
class ConfirmOrderDiscountTest {
    private var page: ConfirmPage? = null

    @After
    fun tearDown() {
        page?.close()
    }

    private fun latestAlert(): AlertDialog = page!!.latestDialog() as AlertDialog

    @Test
    fun aChosenCouponLowersThePayable() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        val before = page.activity.payable()
        page.activity.binding.llYhmPric.performClick()
        page.screen.idle()
        val picker = latestAlert()
        val list = picker.listView
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        page.screen.idle()
        assertEquals(before - 5.0, page.activity.payable(), 0.001)
        assertEquals("C5", page.activity.buildCommitEntity().coupon)
    }

    @Test
    fun usedPointsAreTakenOffThePayable() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        val before = page.activity.payable()
        page.activity.binding.llJfdyPric.performClick()
        page.screen.idle()
        val dialog = latestAlert()
        dialog.listView.performItemClick(dialog.listView.adapter.getView(1, null, dialog.listView), 1, 1)
        page.screen.idle()
        // 5000 points deduct ¥50
        assertEquals(before - 50.0, page.activity.payable(), 0.001)
        assertEquals(5000, page.activity.buildCommitEntity().integralUse)
    }

    @Test
    fun balanceIsUsedAfterThePayPassword() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        page.activity.binding.llYejkPric.performClick()
        page.screen.idle()
        val choice = latestAlert()
        choice.listView.performItemClick(choice.listView.adapter.getView(1, null, choice.listView), 1, 1)
        page.screen.idle()
        page.activity.binding.confirmOrderBottomBuy.performClick()
        page.screen.idle()
        val password = latestAlert()
        findEdit(password.window!!.decorView)!!.setText("123456")
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil("the order") { page.lastOrder() != null }
        // ¥4999 less the ¥100 balance
        assertEquals("4899.00", page.lastOrder()!!.get("payable").asString)
    }

    @Test
    fun theRemarkGoesWithTheOrder() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        page.activity.binding.llRemark.performClick()
        page.screen.idle()
        val dialog = latestAlert()
        findEdit(dialog.window!!.decorView)!!.setText("请下午送")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        page.screen.idle()
        assertTrue(page.activity.binding.tvRemark.text.toString().contains("请下午送"))
        page.activity.binding.confirmOrderBottomBuy.performClick()
        awaitUntil("the order") { page.lastOrder() != null }
        assertEquals("请下午送", page.lastOrder()!!.get("backup").asString)
    }

    private fun findEdit(v: android.view.View): EditText? {
        if (v is EditText) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findEdit(v.getChildAt(i))?.let { return it }
        return null
    }
}

/** What the bottom bar says the order pays. */
fun CartConfirmOrderActivity.payable(): Double =
    binding.confirmOrderBottomPrice.text.toString().filter { it.isDigit() || it == '.' }.toDouble()
