/*
 * Checks that a part from the confirmation page's recommendation list can be added to the order.
 * The payable must rise by the part's price, and the submitted ids must include the part. The test
 * sizes and lays out the recommendation pager itself, taps its add button, and waits for both a
 * new stock state and a non-empty recommendPartsMap.
 */
package com.ch999.cart

import android.view.View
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
class ConfirmOrderPartsTest {
    private var page: ConfirmPage? = null

    @After
    fun tearDown() {
        page?.close()
    }

    @Test
    fun aRecommendedPartIsAddedToTheOrder() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        val binding = page.activity.binding
        assertTrue(binding.confirmOrderRecommend.isVisible)
        val before = page.activity.payable()
        val pager = binding.confirmOrderRecommendList
        // Measuring and laying out the pager at an exact 1080×600 lets it create its item views,
        // which tapText needs in order to find the button.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 600)
        page.screen.idle()
        val stock = page.activity.stockState
        tapText(pager, "加入订单")
        // Both conditions are needed: a new stock state shows the preview came back, and a
        // non-empty map shows the part was recorded.
        awaitUntil("the preview with the part") { page.activity.stockState !== stock && page.activity.recommendPartsMap.isNotEmpty() }
        assertEquals(before + 39.0, page.activity.payable(), 0.001)
        binding.confirmOrderBottomBuy.performClick()
        awaitUntil("the order") { page.lastOrder() != null }
        // Ids are comma-joined, with the product first and the part after it.
        assertEquals("101,P201", page.lastOrder()!!.get("ids").asString)
    }
}
