package com.ch999.cart

import androidx.core.view.isVisible
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfirmOrderOptionsTest {
    private var page: ConfirmPage? = null

    @After
    fun tearDown() {
        page?.close()
    }

    @Test
    fun expeditedDeliveryAddsItsFee() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        val binding = page.activity.binding
        assertTrue(binding.llFastSend.isVisible)
        val before = page.activity.payable()
        val stock = page.activity.stockState
        binding.sbFastSend.performClick()
        awaitUntil("the expedited preview") { page.activity.stockState !== stock }
        assertEquals(before + 15.0, page.activity.payable(), 0.001)
        binding.confirmOrderBottomBuy.performClick()
        awaitUntil("the order") { page.lastOrder() != null }
        assertTrue(page.lastOrder()!!.get("selectExpedited").asBoolean)
    }

    @Test
    fun theGuideIdAndShareCodeGoWithTheOrder() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        val binding = page.activity.binding
        assertTrue(binding.llGuide.isVisible)
        assertTrue(binding.llShareCode.isVisible)
        binding.etCh999Id.setText("8866")
        binding.etShareCode.setText("SHARE1")
        binding.confirmOrderBottomBuy.performClick()
        awaitUntil("the order") { page.lastOrder() != null }
        assertEquals("8866", page.lastOrder()!!.get("ch999_id").asString)
        assertEquals("SHARE1", page.lastOrder()!!.get("shareCode").asString)
    }

    @Test
    fun theMemberDiscountIsChosenAndTakenOff() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        val binding = page.activity.binding
        assertTrue(binding.llMemberDiscountPric.isVisible)
        val before = page.activity.payable()
        binding.llMemberDiscountPric.performClick()
        page.screen.idle()
        tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "会员95折")
        page.screen.idle()
        // 5% of ¥4999
        assertEquals(before - 249.95, page.activity.payable(), 0.001)
        binding.confirmOrderBottomBuy.performClick()
        awaitUntil("the order") { page.lastOrder() != null }
        assertEquals("4749.05", page.lastOrder()!!.get("payable").asString)
    }
}
