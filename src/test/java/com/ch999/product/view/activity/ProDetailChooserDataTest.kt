/*
 * Robolectric tests of the product page's spec chooser with the server's shipped data: buy type
 * and trade-in, the deposit SKU, and home goods opening their pages. The ShopSession rule sets the
 * place and user. open and start close the open pages first, so one test's pages do not stay under
 * the next. await waits for a condition with the chooser, when shown, laid out as well. Purchases
 * are checked through the last basket entry the server stored.
 */
package com.ch999.product.view.activity

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.product.R
import com.ch999.testing.tapText
import com.ch999.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ShopServer
import com.ch999.product.openProduct
import com.ch999.product.awaitLaidOut
import com.ch999.product.chooser
import org.junit.Rule
import com.ch999.testing.ShopSession
import com.ch999.testing.viewWithText

/** The chooser's buy types, trade-in, deposit and close with the shipped data, and the home goods' pages. */
@RunWith(RobolectricTestRunner::class)
class ProDetailChooserDataTest {
    // the home writes the county of the user's place (Chengdu's 锦江区)
    @get:Rule val session = ShopSession(cityId = "510104", userId = "10001")

    /**
     * Closes the open pages, then starts the page from the given intent through the session.
     */
    private fun start(intent: Intent): SimpleProDetailActivity {
        session.closePages()
        return session.startPage(Robolectric.buildActivity(SimpleProDetailActivity::class.java, intent))
    }

    /** The page of [ppid] opened by its route from the program's start. */
    private fun open(ppid: String): View {
        session.closePages()
        return session.openProduct(ppid).window.decorView
    }

    /**
     * The most recent basket entry stored by the server.
     */
    private fun basket() = ShopServer.data.getAsJsonArray("productTmpBaskets").last().asJsonObject

    /** Waits for [done] with the page's floors and the chooser laid out. */
    private fun await(what: String, done: () -> Boolean) = session.awaitLaidOut(what, { listOfNotNull(chooser()) }, done)

    @Test
    fun buyTypeAndTradeInAreChosenKeptOverACloseAndTheTradeInBought() {
        val root = open("202")
        await("the chosen spec") { texts(root).contains("已选：256G") }
        tapText(root, "已选：256G")
        await("the buy types and trade-in") { chooser()?.let { texts(it).containsAll(listOf("全款购买", "分期购买", "不参与以旧换新", "以旧换新")) } == true }
        tapText(chooser()!!, "分期购买")
        tapText(chooser()!!, "以旧换新")
        // The chosen-spec line joins the spec and the buy type.
        assertTrue(texts(chooser()!!).contains("已选：256G 分期购买"))

        chooser()!!.requireViewById<View>(R.id.btn_close).performClick()
        await("the chooser closed") { chooser() == null }
        tapText(root, "已选：256G")
        // After a close and reopen, the chooser still shows the chosen buy type.
        await("the chooser again") { chooser()?.let { texts(it).contains("已选：256G 分期购买") } == true }
        tapText(chooser()!!, "立即购买")
        await("the basket") { ShopServer.data.getAsJsonArray("productTmpBaskets").size() > 0 }
        assertEquals("202", basket().get("ppid").asString)
        // Choosing trade-in makes the purchase carry selectRecover true.
        assertTrue(basket().get("selectRecover").asBoolean)
    }

    @Test
    fun onlyTheDepositSkuIsMarkedAndItsDepositBuysTheCountChosen() {
        val root = open("208")
        await("the chosen spec") { texts(root).contains("已选：512G") }
        tapText(root, "已选：512G")
        await("the specs") { chooser()?.let { texts(it).containsAll(listOf("256G", "512G 预约")) } == true }
        // Only 512G carries the "预约" mark; 256G does not.
        assertFalse(texts(chooser()!!).contains("256G 预约"))
        chooser()!!.requireViewById<View>(R.id.count_add).performClick()
        // One tap on add raises the count from 1 to 2.
        assertEquals("2", chooser()!!.requireViewById<TextView>(R.id.count).text.toString())

        tapText(chooser()!!, "立即购买")
        // Buying the deposit SKU shows an AlertDialog with the deposit terms; the last one still
        // showing is taken.
        val deposit = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing }
        assertEquals("定金¥100，到货后付尾款", shadowOf(deposit).message.toString())
        tapText(deposit.window!!.decorView, "确定")
        await("the basket") { ShopServer.data.getAsJsonArray("productTmpBaskets").size() > 0 }
        assertEquals("208", basket().get("ppid").asString)
        // Confirming buys the chosen count of 2.
        assertEquals(2, basket().get("count").asInt)
    }

    @Test
    fun homeGoodsOpenTheirPagesWithTheStockOfTheCountysCity() {
        val main = session.mainScreen()
        // Thirty short idles with sleeps let work finished off the main thread post back before a
        // longer idle.
        repeat(30) { main.idle(); Thread.sleep(10) }
        main.idle(2000)
        val list = main.activity.requireViewById<RecyclerView>(com.ch999.home.R.id.sub_recycler_view)
        // Scrolls through each position until "Phone Y 256G" is bound, since a RecyclerView binds
        // only the items on screen.
        await("the home goods") { list.adapter != null && (0 until list.adapter!!.itemCount).any { position ->
            list.scrollToPosition(position); main.idle(); viewWithText(list, "Phone Y 256G") != null } }
        tapText(list, "Phone Y 256G")
        // Starts the page from the intent the home screen started on the tap.
        val root = start(shadowOf(main.activity).nextStartedActivity).window.decorView
        // The stock line follows the city of county 510104.
        await("Phone Y") { texts(root).containsAll(listOf("¥3999.00", "Phone Y 256G", "有货，库存 2 件", "已选：256G")) }

        val charger = open("204")
        await("the charger") { texts(charger).containsAll(listOf("Charger 65W", "已选：1件")) }
        // texts matches whole strings, so no line consists of the "已选：" prefix alone.
        assertFalse(texts(charger).contains("已选："))
    }
}
