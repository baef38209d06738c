/*
 * Checks that an installment plan handed to the confirmation page in its launch extras shows on
 * the installment card, can be changed in the picker and reaches the submitted order. The test
 * starts the page with a method name and a period of 3, then opens the picker from the card, picks
 * the 6-period option and confirms. Finally it submits and reads the period and method name back
 * from the order.
 */
package com.ch999.cart

import android.os.Bundle
import androidx.core.view.isVisible
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.ch999.testing.awaitUntil
import com.ch999.testing.tapText

@RunWith(RobolectricTestRunner::class)
class ConfirmOrderInstallmentTest {
    private var page: ConfirmPage? = null

    @After
    fun tearDown() {
        page?.close()
    }

    @Test
    fun anInstallmentPlanFromTheDetailIsChangedAndSubmitted() {
        // The launch extras carry the method name and a starting period of 3, given as a string.
        val extras = Bundle().apply {
            putString("installmentType", "花呗分期")
            putString("installmentPeriod", "3")
        }
        val page = ConfirmPage(buyNowRoute("101"), extras = extras).awaitLoaded().also { page = it }
        val card = page.activity.binding.installmentCard
        assertTrue(card.root.isVisible)
        assertEquals("花呗分期", card.tvMethodName.text.toString())
        card.btnInstallmentAction.performClick()
        // The picker shows asynchronously, so the test waits until the latest dialog is showing
        // before tapping inside it.
        awaitUntil("the installment picker") { page.latestDialog()?.isShowing == true }
        val picker = page.latestDialog()!!.window!!.decorView
        tapText(picker, "6期")
        tapText(picker, "确定")
        page.screen.idle()
        // The card text is passed as the assertion message, so a failure shows what was read.
        assertTrue(card.tvPeriodPrice.text.toString(), card.tvPeriodPrice.text.toString().contains("6期"))
        page.activity.binding.confirmOrderBottomBuy.performClick()
        awaitUntil("the order") { page.lastOrder() != null }
        // The period goes out as the number 6, while the extras gave the period as the string 3.
        assertEquals(6, page.lastOrder()!!.get("installmentPeriod").asInt)
        assertEquals("花呗分期", page.lastOrder()!!.get("installmentName").asString)
    }
}
