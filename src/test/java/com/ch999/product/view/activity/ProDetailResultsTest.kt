package com.ch999.product.view.activity

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch999.app.UI.View.MainScreen
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.PrivacyHelper
import com.ch999.product.R
import com.ch999.product.shownDialogOf
import com.ch999.testing.awaitUntil
import com.ch999.testing.tapText
import com.ch999.testing.texts
import app.config.UserInfoConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.scorpio.mylib.Routers.PageRouter
import org.junit.After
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
import server.ShopServer

/** What the detail page shows of its other answers: live entry, area stock, instalments, guess-you-like, gift stock, image marks. */
@RunWith(RobolectricTestRunner::class)
class ProDetailResultsTest {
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
        BaseInfo.getInstance(app).update("cityid", "530100")
        BaseInfo.getInstance(app).update("userid", "10001")
    }

    @After
    fun tearDown() {
        page?.pause()?.stop()?.destroy()
        screen?.destroy()
        savedData.entrySet().forEach { (k, v) -> ShopServer.data.add(k, v) }
        BaseInfo.getInstance(app).update("userid", null)
        ShopServer.stop()
    }

    /** Opens the product route from the program's start (a logged-in user, whose recommend switch is on). */
    private fun open(ppid: String): SimpleProDetailActivity {
        val main = MainScreen().also { screen = it }
        main.waitUntil { UserInfoConfig.recommendSwitch }
        PageRouter.Builder().path("https://m.shop.example/product/$ppid").from(main.activity).go()
        page = Robolectric.buildActivity(SimpleProDetailActivity::class.java, shadowOf(main.activity).nextStartedActivity).setup()
        return page!!.get()
    }

    /** Waits for [done] with the page's list laid out (Robolectric draws no frames). */
    private fun awaitLaidOut(what: String, done: () -> Boolean) = awaitUntil(what) {
        page?.get()?.findViewById<View>(R.id.rlv_product)?.let { it.measure(0, 0); it.layout(0, 0, 1080, 20000) }
        done()
    }

    private fun texts() = texts(page!!.get().window.decorView)

    /** The recommended products' rows, by name. */
    private fun recommendRows(): Map<String, View> {
        val rows = mutableMapOf<String, View>()
        fun walk(v: View) {
            v.findViewById<android.widget.TextView>(R.id.tv_recommend_name)?.takeIf { v.parent is RecyclerView }?.let { rows[it.text.toString()] = v }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(page!!.get().window.decorView)
        return rows
    }

    @Test
    fun theLiveEntryOpensTheLiveAndATapOnTheStockShowsTheAreasStores() {
        val activity = open("201")
        awaitLaidOut("the live entry") { texts().containsAll(listOf("直播中：Phone X 上手直播", "有货，库存 3 件")) }
        tapText(activity.window.decorView, "有货，库存 3 件")
        awaitLaidOut("the area's stock") { texts().containsAll(listOf("昆明南屏街店 3 件", "昆明呈贡店 0 件")) }

        tapText(activity.window.decorView, "直播中：Phone X 上手直播")
        val next = shadowOf(activity).nextStartedActivity
        assertTrue(next.toUri(0), next.toUri(0).contains("m.shop.example/live/11"))
    }

    @Test
    fun theChooserShowsTheInstalmentsAndASkuSwitchReplacesTheGuessYouLikeList() {
        val activity = open("201")
        awaitLaidOut("the recommendations") { recommendRows().keys.containsAll(listOf("Phone X 128G 官方标配", "Phone X 256G")) }
        // the recommended product's main-image mark with its prices
        awaitLaidOut("the image mark") {
            recommendRows()["Phone X 128G 官方标配"]?.let { texts(it).containsAll(listOf("4999", "4799")) } == true
        }

        tapText(activity.window.decorView, "已选：黑色 128G")
        val chooser = { shownDialogOf(activity)?.window?.decorView?.takeIf { it.findViewById<View>(R.id.sku_layout) != null } }
        awaitLaidOut("the instalments") { chooser()?.let { texts(it).containsAll(listOf("花呗分期", "3期  每期¥1666.33")) } == true }
        tapText(chooser()!!, "256G")
        awaitLaidOut("the 256G product's instalments") { texts(chooser()!!).contains("3期  每期¥1933.00") }
        awaitLaidOut("the 256G product's recommendations") { recommendRows().keys.contains("Phone X 128G") }
        assertFalse(recommendRows().keys.contains("Phone X 256G"))
    }

    @Test
    fun theGiftRowsOfThePromotionDialogTellTheNearestStoresGiftStock() {
        val activity = open("203")
        // the nearest store (whose gift stock the dialog tells) comes with the page's stock answer
        awaitLaidOut("the gift promotion and the nearest store") { texts().containsAll(listOf("买即赠收纳包", "昆明南屏街店")) }
        tapText(activity.window.decorView, "买即赠收纳包")
        awaitLaidOut("the gift stock") { shownDialogOf(activity)?.let { texts(it.window!!.decorView).contains("门店库存：收纳包 12件") } == true }
    }
}
