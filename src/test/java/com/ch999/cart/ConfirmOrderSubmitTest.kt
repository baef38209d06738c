/*
 * Tests of submitting the confirmation page: an order to the default address, a store pickup paid
 * at the store, and a pickup with no contact name. Each test opens product 101's page, adjusts the
 * delivery and payment controls and taps buy. It then checks the recorded order, the started
 * activity or the toast. The success case goes on to launch the started success activity and look
 * for the order id in its text.
 */
package com.ch999.cart

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.ch999.testing.awaitUntil
import com.ch999.testing.tapText
import com.ch999.testing.texts

@RunWith(RobolectricTestRunner::class)
class ConfirmOrderSubmitTest {
    private var page: ConfirmPage? = null

    @After
    fun tearDown() {
        page?.close()
    }

    @Test
    fun submitToTheDefaultAddressCreatesTheOrder() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        page.activity.binding.confirmOrderBottomBuy.performClick()
        awaitUntil("the order") { page.lastOrder() != null }
        val order = page.lastOrder()!!
        assertEquals("101", order.get("ids").asString)
        // Distribution goes out as the string 4 for the default address and 1 for store pickup, as
        // the next test checks.
        assertEquals("4", order.get("distribution").asString)
        // A delivered order ends by finishing the page.
        awaitUntil("the page to close") { page.activity.isFinishing }
    }

    @Test
    fun storePickupPaidAtTheStoreOpensTheSuccessPage() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        page.selectDelivery(1)
        // The pay-at-store option is looked up only within the payment row.
        tapText(page.activity.binding.llPayment, "到店支付")
        page.activity.binding.confirmOrderBottomBuy.performClick()
        // Waits until the page has started another activity, peeking so the intent stays queued
        // for the next line.
        awaitUntil("the success page") { shadowOf(page.activity).peekNextStartedActivity() != null }
        val intent = shadowOf(page.activity).nextStartedActivity
        assertEquals(CommitOrderSuccessActivity::class.java.name, intent.component!!.className)
        assertEquals("1", page.lastOrder()!!.get("distribution").asString)
        // The success page is built from the exact intent the confirmation page sent, so it sees
        // the same extras.
        val success = org.robolectric.Robolectric.buildActivity(CommitOrderSuccessActivity::class.java, intent).setup().get()
        val shown = success.findViewById<android.view.View>(android.R.id.content)
        assertTrue(texts(shown!!).any { it.contains(page.lastOrder()!!.get("id").asString) })
    }

    @Test
    fun pickupWithoutANameIsRefused() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        page.selectDelivery(1)
        // Clearing the pickup name makes the page refuse to submit, with a toast asking for the
        // name.
        page.activity.binding.layoutDistribution.etPickupName.setText("")
        page.activity.binding.confirmOrderBottomBuy.performClick()
        page.screen.idle()
        assertEquals("请填写取件人姓名", ShadowToast.getTextOfLatestToast())
        // The refusal happens before any request, so no order is recorded.
        assertNull(page.lastOrder())
    }
}
