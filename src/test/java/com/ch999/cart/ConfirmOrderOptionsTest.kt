/*
 * Tests of the confirmation page's optional services: expedited delivery, a guide id and share
 * code, a member discount, quick and street pickup, and a trade-in. Most tests open product 101's
 * buy-now page, toggle or fill one control and wait for the page to refresh its preview. They then
 * check the payable in the bottom bar and the fields of the submitted order. A refresh is detected
 * by comparing the page's stockState by identity with the object held before the change, since the
 * preview is expected to replace it.
 */
package com.ch999.cart

import androidx.core.view.isVisible
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.ch999.testing.awaitUntil
import com.ch999.testing.tapText
import com.ch999.testing.texts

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
        // Held so the wait below can tell, by identity, when the preview has replaced the stock
        // state.
        val stock = page.activity.stockState
        binding.sbFastSend.performClick()
        awaitUntil("the expedited preview") { page.activity.stockState !== stock }
        // Expedited delivery adds ¥15 to the payable.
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
        // The guide id and share code are typed straight into their fields rather than through
        // dialogs.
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
        // Opens the member benefit dialog by its label, then picks the discount option inside that
        // dialog.
        tapText(page.activity.window.decorView, "会员权益")
        page.screen.idle()
        tapText(page.latestDialog()!!.window!!.decorView, "会员95折")
        page.screen.idle()
        // 5% of ¥4999
        assertEquals(before - 249.95, page.activity.payable(), 0.001)
        binding.confirmOrderBottomBuy.performClick()
        awaitUntil("the order") { page.lastOrder() != null }
        // Traced: 4999 − 249.95 = 4749.05, sent as a two-decimal string.
        assertEquals("4749.05", page.lastOrder()!!.get("payable").asString)
    }

    @Test
    fun storePickupOffersQuickAndStreetPickupOneAtATime() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        // Switches the delivery choice to option 1, which these tests treat as store pickup; both
        // pickup rows then show.
        page.selectDelivery(1)
        val binding = page.activity.binding
        assertTrue(binding.llQuickPickup.isVisible && binding.llStreetPickup.isVisible)
        val stock = page.activity.stockState
        // Turning on quick pickup raises a confirmation dialog, and its positive button must be
        // pressed before the preview is refreshed.
        binding.sbQuickPickup.performClick()
        page.screen.idle()
        (page.latestDialog() as android.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil("the quick pickup preview") { page.activity.stockState !== stock }
        // Once the preview returns, the quick pickup row shows the reserved-pickup description.
        assertEquals("已为您预留，到店 5 分钟取货", binding.tvQuickPickupDesc.text.toString())
        binding.sbStreetPickup.performClick()
        page.screen.idle()
        // Turning on street pickup switches quick pickup off, so only one of them is on at a time.
        assertTrue(!binding.sbQuickPickup.isChecked)
        binding.confirmOrderBottomBuy.performClick()
        awaitUntil("the order") { page.lastOrder() != null }
        assertTrue(page.lastOrder()!!.get("selectStreetPickUp").asBoolean)
        // Quick pickup is sent as the integer 0 once switched off, while street pickup is sent as
        // a boolean.
        assertEquals(0, page.lastOrder()!!.get("selectQuickPickUp").asInt)
    }

    @Test
    fun aTradeInReducesTheOrder() {
        // the offer comes first; the preview follows the choice
        val page = ConfirmPage("https://m.store.example/trade/confirm/tradeIn/101").also { page = it }
        awaitUntil("the trade-in offer") { page.latestDialog()?.isShowing == true }
        val offer = (page.latestDialog() as androidx.appcompat.app.AlertDialog).listView
        // Picks the first offer, row 0.
        offer.performItemClick(offer.adapter.getView(0, null, offer), 0, 0)
        page.awaitLoaded()
        // Traced: the ¥4999 product less the ¥300 subsidy shown in its row gives 4699.
        assertEquals(4699.0, page.activity.payable(), 0.001)
        // the product's trade-in subsidy row: its title and amount
        assertTrue(texts(page.activity.window.decorView).containsAll(listOf("旧机补贴", "¥300.00")))
        page.activity.binding.confirmOrderBottomBuy.performClick()
        awaitUntil("the order") { page.lastOrder() != null }
        // The trade-in choice is sent as the integer 1.
        assertEquals(1, page.lastOrder()!!.get("selectTradeInTheOld").asInt)
        assertEquals("4699.00", page.lastOrder()!!.get("payable").asString)
    }
}
