/*
 * Robolectric tests of the chosen-package panel in product 201's spec chooser, with the
 * ShopSession rule for city and user. setUp adds good 205 to the first package of product 201 in
 * the server data, so the package also lists a phone outside the "配件" type. Each test calls
 * choosePackage to open the product from the program's start, open the chooser and pick the
 * package, then reads panel(). Package changes such as selfPick must be made before choosePackage,
 * since the page loads the package from the server data.
 */
package com.ch999.product.helper

import android.view.View
import com.ch999.product.R
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ShopServer
import com.ch999.testing.tapText
import com.ch999.testing.texts
import com.ch999.product.openProduct
import com.ch999.product.awaitLaidOut
import com.ch999.product.chooser
import org.junit.Rule
import com.ch999.testing.ShopSession

/** The package section of the spec chooser, from the product route. */
@RunWith(RobolectricTestRunner::class)
class ProductChosenPackageTest {
    /**
     * The rule sets city 530100 and logs in user 10001 for each test.
     */
    @get:Rule val session = ShopSession(cityId = "530100", userId = "10001")

    @Before
    fun setUp() {
        // the phone's package also offers a second phone, outside its type "配件"
        pack().getAsJsonArray("goods").add("205")
    }

    /**
     * Product 201's first package in the server data; changes to it reach the page only on the
     * next load.
     */
    private fun pack(): JsonObject = ShopServer.data.getAsJsonArray("productDetails").map { it.asJsonObject }
        .first { it.get("ppid").asString == "201" }.getAsJsonArray("packages")[0].asJsonObject

    @Test
    fun aPackageIsChosenFilteredByTypeAndItsPickedGoodsPricedAndAdded() {
        choosePackage()
        // With nothing picked the package costs ¥4999 and the add button counts one item.
        awaitLaidOut("the package") { texts(panel()).containsAll(listOf("已选：手机耳机套餐（自选0件）", "套餐价¥4999", "加购套餐（1件）", "Earbuds Pro", "Phone Z mini")) }

        tapText(panel(), "配件")
        awaitLaidOut("the accessories") { texts(panel()).contains("Earbuds Pro") && !texts(panel()).contains("Phone Z mini") }
        // requireViewById clicks the first check found in the panel, here the only shown good,
        // Earbuds Pro.
        panel().requireViewById<View>(com.ch999.jiujibase.R.id.ivCheck).performClick()
        // Picking one good raises the price from ¥4999 to ¥5798, a 799 step, and the add button's
        // count to 2.
        assertTrue(texts(panel()).containsAll(listOf("已选：手机耳机套餐（自选1件）", "套餐价¥5798", "立省100元", "加购套餐（2件）")))

        tapText(panel(), "加购套餐（2件）")
        awaitLaidOut("the basket") { ShopServer.data.getAsJsonArray("productTmpBaskets").size() > 0 }
        val basket = ShopServer.data.getAsJsonArray("productTmpBaskets").last().asJsonObject
        assertEquals("201", basket.get("ppid").asString)
        // The picked good goes to the basket as ppidInGroup 203, with 201 as the main ppid.
        assertEquals("203", basket.get("ppidInGroup").asString)
    }

    @Test
    fun tappingThePickedTypeAgainShowsAllGoods() {
        choosePackage()
        awaitLaidOut("the tabs") { texts(panel()).containsAll(listOf("配件", "Phone Z mini")) }
        tapText(panel(), "配件")
        awaitLaidOut("the accessories") { !texts(panel()).contains("Phone Z mini") }
        // Tapping the picked type a second time clears the filter.
        tapText(panel(), "配件")
        awaitLaidOut("all goods") { texts(panel()).containsAll(listOf("Earbuds Pro", "Phone Z mini")) }
    }

    @Test
    fun aPackageOfFixedGoodsKeepsItsNameWithoutSelfPickCount() {
        // With selfPick false the package's goods are fixed.
        pack().add("selfPick", JsonPrimitive(false))
        choosePackage()
        awaitLaidOut("the package") { texts(panel()).contains("已选：手机耳机套餐") }
        // No "自选" count anywhere in the chooser, and the goods' check box is not shown.
        assertFalse(texts(chooser()!!).any { it.contains("自选") })
        assertFalse(panel().requireViewById<View>(com.ch999.jiujibase.R.id.ivCheck).isShown)
    }

    /** The chosen package's goods, price and add button in the chooser. */
    private fun panel(): View = chooser()!!.requireViewById(R.id.ll_chosen_package)

    /** Opens product 201 from the program's start, its chooser, and chooses its package. */
    private fun choosePackage() {
        val activity = session.openProduct("201")
        awaitLaidOut("the packages and chosen specs") { texts(activity.window.decorView).containsAll(listOf("推荐套餐", "已选：黑色 128G")) }
        // Tapping the chosen-spec line opens the chooser.
        tapText(activity.window.decorView, "已选：黑色 128G")
        awaitLaidOut("the chooser") { chooser()?.let { texts(it).contains("手机耳机套餐") } == true }
        tapText(chooser()!!, "手机耳机套餐")
    }

    /** Waits for [done] with the page's list and the chooser laid out. */
    private fun awaitLaidOut(what: String, done: () -> Boolean) = session.awaitLaidOut(what, { listOfNotNull(chooser()) }, done)
}
