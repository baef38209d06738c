/*
 * Exercises the delivery part of the confirm-order page, opened by the buy-now route for a product
 * against ShopServer data. Each test opens a ConfirmPage, waits for its preview and keeps the page
 * so tearDown can close it. Closing puts the server's order and basket data back. The tests switch
 * between home delivery and store pickup, choose a store and toggle fast send. They also post bus
 * events for a chosen address or an outside change, and pick an arrival time. Each test checks
 * what the page shows, what it keeps in its fields and what it sends when it is left.
 */
package com.ch999.cart

import android.graphics.RectF
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ch999.jiujibase.data.AddressBean
import com.google.gson.Gson
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.ShopServer
import com.ch999.testing.awaitUntil
import com.ch999.testing.tapText
import com.ch999.testing.texts
import com.ch999.testing.viewWithText

@RunWith(RobolectricTestRunner::class)
class ConfirmOrderDeliveryTest {
    /**
     * Set through also in each test, so tearDown can close the page even when an assertion fails
     * midway. It stays null if opening the page threw.
     */
    private var page: ConfirmPage? = null

    @After
    fun tearDown() {
        page?.close()
        // close restores only the order and basket arrays, so the delivery info a test wrote is
        // removed here to keep it out of the next test.
        ShopServer.data.remove("cartDeliveryInfo")
    }

    @Test
    fun storePickupShowsTheCitysStoreAndAnotherCanBeChosen() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        val distribution = page.activity.binding.layoutDistribution
        // home delivery: its delivery time and fast send, no pickup fields; store pickup the other way round
        val fastSend = page.activity.binding.sbFastSend
        // Home delivery is the starting tab: its arrival-time and fast-send texts show, and the
        // pickup name field does not.
        assertTrue(texts(page.activity.window.decorView).containsAll(listOf("预计送达", "加急配送")) && fastSend.isShown && !distribution.etPickupName.isShown)
        assertArrowShowsBeside(page, "快递配送")
        // Delivery id 1 is store pickup. selectDelivery returns only after a new stock preview
        // arrives.
        page.selectDelivery(1)
        val shown = texts(page.activity.window.decorView)
        assertTrue(!shown.contains("预计送达") && !shown.contains("加急配送") && !fastSend.isShown && distribution.etPickupName.isShown && distribution.etPickupPhone.isShown)
        // Store pickup starts with a store already filled in, before any choice is made.
        assertEquals("昆明南屏街店", distribution.tvContactInfo.text.toString())
        assertArrowShowsBeside(page, "到店自取")
        tapText(page.activity.window.decorView, "昆明南屏街店")
        awaitUntil("the store list") { page.latestDialog()?.isShowing == true && storeList() != null }
        val list = storeList()!!
        // The list is measured and laid out at 1080 wide and at most 1600 high so it binds its
        // rows. getChildAt(1) needs at least two rows to exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1600)
        list.getChildAt(1).performClick()
        awaitUntil("the chosen store") { distribution.tvContactInfo.text.toString() == "昆明呈贡店" }
        // Choosing the second row also sets the page's storeId to that store's id, 2.
        assertEquals("2", page.activity.storeId)
    }

    @Test
    fun theFastSendFreightShowsWhileFastSendIsOnForHomeDelivery() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        val shown = { texts(page.activity.window.decorView) }
        // Returns only once stockState is a new object and the switch is enabled again, so each
        // toggle has finished before the next check.
        fun switchFastSend() {
            val stock = page.activity.stockState
            page.activity.binding.sbFastSend.performClick()
            awaitUntil("the fast-send preview") { page.activity.stockState !== stock && page.activity.binding.sbFastSend.isEnabled }
        }
        switchFastSend()
        // With fast send on, the freight row shows a 15.00 surcharge; the second toggle turns it
        // off and removes the amount.
        assertTrue(shown().containsAll(listOf("运费", "+¥15.00")))
        switchFastSend()
        assertFalse("+¥15.00" in shown())
        // Fast send is turned on a third time and then store pickup is chosen. The fast-send
        // freight must not show for pickup, even with the switch left on.
        switchFastSend()
        page.selectDelivery(1)
        assertFalse(shown().any { it == "运费" || it == "+¥15.00" })
    }

    @Test
    fun anAddressChosenOnTheAddressPageIsShown() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        val address = Gson().fromJson(
            """{"id":302,"name":"李四","phone":"13900000000","cityName":"昆明市","streetName":"官渡区","address":"关上 12 号"}""",
            AddressBean::class.java
        )
        // The event carries the chosen AddressBean as its object; the page's address line and
        // addressId are expected to come from it.
        BusProvider.getInstance().post(BusEvent(11008).apply { `object` = address })
        // Idles so the posted work runs before the views are read.
        page.screen.idle()
        assertTrue(page.activity.binding.layoutDistribution.tvAddress.text.toString().contains("关上 12 号"))
        assertEquals("302", page.activity.addressId)
    }

    @Test
    fun aPickedArrivalTimeGoesIntoThePreviewAlsoAfterThePageIsRecreatedWithThePickerOpen() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        tapHint(page.activity.window.decorView, "请选择")
        page.screen.idle()
        // The page is recreated while the picker is open. It must come back without a leftover
        // picker dialog fragment, and a newly opened picker must still work.
        page.controller.recreate()
        page.awaitLoaded()
        page.screen.idle()
        assertTrue(page.activity.supportFragmentManager.fragments.none { it is DialogFragment })
        val appoint = page.activity.binding.layoutDistribution.layoutAppointTime
        tapHint(page.activity.window.decorView, "请选择")
        page.screen.idle()
        // The picker is the last fragment added, and its view holds the time-slot texts.
        val dialog = page.activity.supportFragmentManager.fragments.last().requireView()
        tapText(dialog, "14:00-18:00")
        page.screen.idle()
        assertEquals("今天 14:00-18:00", page.activity.appointArriveTime)
        assertEquals("今天 14:00-18:00", appoint.content.tvAppointTime.text.toString())
    }

    @Test
    fun aTimePickedWithFastSendOnShowsInTheRow() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        val stock = page.activity.stockState
        // Fast send is turned on first, so the picked time must still reach the row after that
        // preview.
        page.activity.binding.sbFastSend.performClick()
        awaitUntil("the fast-send preview") { page.activity.stockState !== stock && page.activity.binding.sbFastSend.isEnabled }
        tapHint(page.activity.window.decorView, "请选择")
        page.screen.idle()
        tapText(page.activity.supportFragmentManager.fragments.last().requireView(), "14:00-18:00")
        // Picking a time brings another preview, and the switch being enabled again marks it as
        // done.
        awaitUntil("the new preview") { page.activity.binding.sbFastSend.isEnabled }
        assertEquals("今天 14:00-18:00", page.activity.appointArriveTime)
        assertTrue(texts(page.activity.window.decorView).contains("今天 14:00-18:00"))
    }

    @Test
    fun aWrongPickupPhoneIsPointedOut() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        page.selectDelivery(1)
        val distribution = page.activity.binding.layoutDistribution
        // Moving focus away from the phone field triggers the check, and four digits are rejected
        // with a toast.
        distribution.etPickupPhone.requestFocus()
        distribution.etPickupPhone.setText("1234")
        distribution.etPickupName.requestFocus()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun leavingThePageSendsTheDeliveryChoice() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        page.selectDelivery(1)
        // Pausing and stopping the page is what sends the choice. The server stores it under
        // 10001, the user id ConfirmPage logs in with.
        page.controller.pause().stop()
        awaitUntil("the delivery info") { ShopServer.data.getAsJsonObject("cartDeliveryInfo")?.getAsJsonObject("10001") != null }
        val info = ShopServer.data.getAsJsonObject("cartDeliveryInfo").getAsJsonObject("10001")
        assertEquals("1", info.get("distribution").asString)
        assertEquals("1", info.get("storeOrAddress").asString)
    }

    @Test
    fun aStoreWithoutStockTellsWhenTheGoodsArrive() {
        // product 102 is not in stock at the city's first store
        val page = ConfirmPage(buyNowRoute("102")).awaitLoaded().also { page = it }
        page.selectDelivery(1)
        // Selecting pickup for this product is expected to show an AlertDialog on this page at
        // once. The cast fails if the latest dialog has another type.
        val tip = page.latestDialog() as android.app.AlertDialog
        assertTrue(tip.isShowing)
        val message = tip.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("Earbuds Pro 门店暂无现货"))
    }

    @Test
    fun aChangeAnnouncedElsewhereReloadsThePreviewOnReturn() {
        val page = ConfirmPage(buyNowRoute("101")).awaitLoaded().also { page = it }
        page.controller.pause()
        BusProvider.getInstance().post(BusEvent(10079))
        // stockState is read after the event is posted during the pause, so the awaited change
        // must come from the resume.
        val stock = page.activity.stockState
        page.controller.resume()
        awaitUntil("the new preview") { page.activity.stockState !== stock }
    }

    /** The tab arrow (turned for the later tab) shows below the tabs, clear of the selected tab's text [tab]. */
    private fun assertArrowShowsBeside(page: ConfirmPage, tab: String) {
        page.screen.idle()
        val distribution = page.activity.binding.layoutDistribution
        val arrow = distribution.ivTabArrow
        // Maps the arrow's bounds through its transform matrix, which holds its turn, then offsets
        // them by the arrow's left and top.
        val shape = RectF(0f, 0f, arrow.width.toFloat(), arrow.height.toFloat()).also { arrow.matrix.mapRect(it) }
        shape.offset(arrow.left.toFloat(), arrow.top.toFloat())
        val text = viewWithText(distribution.root, tab)!!
        val at = IntArray(2).also { text.getLocationInWindow(it) }
        val from = IntArray(2).also { distribution.root.getLocationInWindow(it) }
        // The text's window location minus the layout root's gives the text's box relative to that
        // root.
        val textShape = RectF(0f, 0f, text.width.toFloat(), text.height.toFloat()).apply { offset((at[0] - from[0]).toFloat(), (at[1] - from[1]).toFloat()) }
        // The arrow must cover a non-empty area and must not overlap the selected tab's text.
        assertTrue("$shape over $textShape", !shape.isEmpty && !RectF.intersects(shape, textShape))
    }

    private fun storeList(): RecyclerView? {
        fun find(v: View): RecyclerView? {
            if (v is RecyclerView) return v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // Searches depth-first through the latest dialog of this page; returns null while no
        // dialog or no list is shown.
        return page!!.latestDialog()?.window?.decorView?.let { find(it) }
    }
}
