package com.ch999.product.helper

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch999.app.UI.View.MainScreen
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.PrivacyHelper
import com.ch999.product.R
import com.ch999.product.view.activity.SimpleProDetailActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.scorpio.mylib.Routers.PageRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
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
import com.ch999.testing.awaitUntil
import com.ch999.testing.tapText
import com.ch999.testing.texts

/** The package section of the spec chooser, from the product route. */
@RunWith(RobolectricTestRunner::class)
class ProductChosenPackageTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var savedData: JsonObject
    private var screen: MainScreen? = null
    private var page: ActivityController<SimpleProDetailActivity>? = null

    @Before
    fun setUp() {
        ShopServer.start()
        savedData = ShopServer.data.deepCopy()
        ShopServer.data.add("launchAds", JsonArray())
        // the phone's package also offers a second phone, outside its type "配件"
        pack().getAsJsonArray("goods").add("205")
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

    private fun pack(): JsonObject = ShopServer.data.getAsJsonArray("productDetails").map { it.asJsonObject }
        .first { it.get("ppid").asString == "201" }.getAsJsonArray("packages")[0].asJsonObject

    @Test
    fun aPackageIsChosenFilteredByTypeAndItsPickedGoodsPricedAndAdded() {
        choosePackage()
        awaitLaidOut("the package") { texts(panel()).containsAll(listOf("已选：手机耳机套餐（自选0件）", "套餐价¥4999", "加购套餐（1件）", "Earbuds Pro", "Phone Z mini")) }

        tapText(panel(), "配件")
        awaitLaidOut("the accessories") { texts(panel()).contains("Earbuds Pro") && !texts(panel()).contains("Phone Z mini") }
        panel().requireViewById<View>(com.ch999.jiujibase.R.id.ivCheck).performClick()
        assertTrue(texts(panel()).containsAll(listOf("已选：手机耳机套餐（自选1件）", "套餐价¥5798", "立省100元", "加购套餐（2件）")))

        tapText(panel(), "加购套餐（2件）")
        awaitLaidOut("the basket") { ShopServer.data.getAsJsonArray("productTmpBaskets").size() > 0 }
        val basket = ShopServer.data.getAsJsonArray("productTmpBaskets").last().asJsonObject
        assertEquals("201", basket.get("ppid").asString)
        assertEquals("203", basket.get("ppidInGroup").asString)
    }

    @Test
    fun tappingThePickedTypeAgainShowsAllGoods() {
        choosePackage()
        awaitLaidOut("the tabs") { texts(panel()).containsAll(listOf("配件", "Phone Z mini")) }
        tapText(panel(), "配件")
        awaitLaidOut("the accessories") { !texts(panel()).contains("Phone Z mini") }
        tapText(panel(), "配件")
        awaitLaidOut("all goods") { texts(panel()).containsAll(listOf("Earbuds Pro", "Phone Z mini")) }
    }

    @Test
    fun aPackageOfFixedGoodsKeepsItsNameWithoutSelfPickCount() {
        pack().add("selfPick", JsonPrimitive(false))
        choosePackage()
        awaitLaidOut("the package") { texts(panel()).contains("已选：手机耳机套餐") }
        assertFalse(texts(chooser()!!).any { it.contains("自选") })
        assertFalse(panel().requireViewById<View>(com.ch999.jiujibase.R.id.ivCheck).isShown)
    }

    /** The chosen package's goods, price and add button in the chooser. */
    private fun panel(): View = chooser()!!.requireViewById(R.id.ll_chosen_package)

    /** Opens product 201 from the program's start, its chooser, and chooses its package. */
    private fun choosePackage() {
        val main = MainScreen().also { screen = it }
        PageRouter.Builder().path("https://m.shop.example/product/201").from(main.activity).go()
        val intent = shadowOf(main.activity).nextStartedActivity
        page = Robolectric.buildActivity(SimpleProDetailActivity::class.java, intent).setup()
        val activity = page!!.get()
        awaitLaidOut("the packages and chosen specs") { texts(activity.window.decorView).containsAll(listOf("推荐套餐", "已选：黑色 128G")) }
        tapText(activity.window.decorView, "已选：黑色 128G")
        awaitLaidOut("the chooser") { chooser()?.let { texts(it).contains("手机耳机套餐") } == true }
        tapText(chooser()!!, "手机耳机套餐")
    }

    private fun chooser(): View? = ShadowDialog.getShownDialogs()
        .filter { it.isShowing }.mapNotNull { it.window?.decorView }
        .firstOrNull { it.findViewById<View>(R.id.sku_layout) != null }

    /** Waits for [done] with the page's list and the chooser laid out (Robolectric draws no frames). */
    private fun awaitLaidOut(what: String, done: () -> Boolean) = awaitUntil(what) {
        page?.get()?.findViewById<View>(R.id.rlv_product)?.let { it.measure(0, 0); it.layout(0, 0, 1080, 20000) }
        chooser()?.let {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            it.layout(0, 0, 1080, it.measuredHeight)
        }
        done()
    }
}
