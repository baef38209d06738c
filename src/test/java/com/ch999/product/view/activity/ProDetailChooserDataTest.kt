package com.ch999.product.view.activity

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch999.app.UI.View.MainScreen
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.PrivacyHelper
import com.ch999.product.R
import com.ch999.product.viewWithText
import com.ch999.testing.awaitUntil
import com.ch999.testing.tapText
import com.ch999.testing.texts
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.scorpio.mylib.Routers.PageRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.ShopServer

/** The chooser's buy types, trade-in, deposit and close with the shipped data, and the home goods' pages. */
@RunWith(RobolectricTestRunner::class)
class ProDetailChooserDataTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var savedData: JsonObject
    private var screen: MainScreen? = null
    private var page: ActivityController<SimpleProDetailActivity>? = null

    @Before
    fun setUp() {
        ShopServer.start()
        savedData = ShopServer.data.deepCopy()
        ShopServer.data.add("launchAds", JsonArray())
        PrivacyHelper.agree()
        // the home writes the county of the user's place (Chengdu's 锦江区)
        BaseInfo.getInstance(app).update("cityid", "510104")
        BaseInfo.getInstance(app).update("userid", "10001")
    }

    @After
    fun tearDown() {
        page?.pause()?.stop()?.destroy()
        screen?.destroy()
        savedData.entrySet().forEach { (k, v) -> ShopServer.data.add(k, v) }
        BaseInfo.getInstance(app).update("userid", null)
        BaseInfo.getInstance(app).update("cityid", "530100")
        ShopServer.stop()
    }

    private fun start(intent: Intent): SimpleProDetailActivity {
        page?.pause()?.stop()?.destroy()
        page = Robolectric.buildActivity(SimpleProDetailActivity::class.java, intent).setup()
        return page!!.get()
    }

    /** The page of [ppid] opened by its route from the program's start. */
    private fun open(ppid: String): View {
        val main = screen ?: MainScreen().also { screen = it }
        PageRouter.Builder().path("https://m.shop.example/product/$ppid").from(main.activity).go()
        return start(shadowOf(main.activity).nextStartedActivity).window.decorView
    }

    private fun chooser(): View? = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        .firstOrNull { it.findViewById<View>(R.id.sku_layout) != null }

    private fun basket() = ShopServer.data.getAsJsonArray("productTmpBaskets").last().asJsonObject

    /** Waits for [done] with the page's floors and the shown dialogs laid out. */
    private fun await(what: String, done: () -> Boolean) = awaitUntil(what) {
        page?.get()?.findViewById<View>(R.id.rlv_product)?.let { it.measure(0, 0); it.layout(0, 0, 1080, 20000) }
        chooser()?.let {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            it.layout(0, 0, 1080, it.measuredHeight)
        }
        done()
    }

    @Test
    fun buyTypeAndTradeInAreChosenKeptOverACloseAndTheTradeInBought() {
        val root = open("202")
        await("the chosen spec") { texts(root).contains("已选：256G") }
        tapText(root, "已选：256G")
        await("the buy types and trade-in") { chooser()?.let { texts(it).containsAll(listOf("全款购买", "分期购买", "不参与以旧换新", "以旧换新")) } == true }
        tapText(chooser()!!, "分期购买")
        tapText(chooser()!!, "以旧换新")
        assertTrue(texts(chooser()!!).contains("已选：256G 分期购买"))

        chooser()!!.requireViewById<View>(R.id.btn_close).performClick()
        await("the chooser closed") { chooser() == null }
        tapText(root, "已选：256G")
        await("the chooser again") { chooser()?.let { texts(it).contains("已选：256G 分期购买") } == true }
        tapText(chooser()!!, "立即购买")
        await("the basket") { ShopServer.data.getAsJsonArray("productTmpBaskets").size() > 0 }
        assertEquals("202", basket().get("ppid").asString)
        assertTrue(basket().get("selectRecover").asBoolean)
    }

    @Test
    fun onlyTheDepositSkuIsMarkedAndItsDepositBuysTheCountChosen() {
        val root = open("208")
        await("the chosen spec") { texts(root).contains("已选：512G") }
        tapText(root, "已选：512G")
        await("the specs") { chooser()?.let { texts(it).containsAll(listOf("256G", "512G 预约")) } == true }
        assertFalse(texts(chooser()!!).contains("256G 预约"))
        chooser()!!.requireViewById<View>(R.id.count_add).performClick()
        assertEquals("2", chooser()!!.requireViewById<TextView>(R.id.count).text.toString())

        tapText(chooser()!!, "立即购买")
        val deposit = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing }
        assertEquals("定金¥100，到货后付尾款", shadowOf(deposit).message.toString())
        tapText(deposit.window!!.decorView, "确定")
        await("the basket") { ShopServer.data.getAsJsonArray("productTmpBaskets").size() > 0 }
        assertEquals("208", basket().get("ppid").asString)
        assertEquals(2, basket().get("count").asInt)
    }

    @Test
    fun homeGoodsOpenTheirPagesWithTheStockOfTheCountysCity() {
        val main = MainScreen().also { screen = it }
        repeat(30) { main.idle(); Thread.sleep(10) }
        main.idle(2000)
        val list = main.activity.requireViewById<RecyclerView>(com.ch999.home.R.id.sub_recycler_view)
        await("the home goods") { list.adapter != null && (0 until list.adapter!!.itemCount).any { position ->
            list.scrollToPosition(position); main.idle(); viewWithText(list, "Phone Y 256G") != null } }
        tapText(list, "Phone Y 256G")
        val root = start(shadowOf(main.activity).nextStartedActivity).window.decorView
        await("Phone Y") { texts(root).containsAll(listOf("¥3999.00", "Phone Y 256G", "有货，库存 2 件", "已选：256G")) }

        val charger = open("204")
        await("the charger") { texts(charger).containsAll(listOf("Charger 65W", "已选：1件")) }
        assertFalse(texts(charger).contains("已选："))
    }
}
