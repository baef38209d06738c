/*
 * Robolectric tests that open ProductCompareActivity by its route against the local ShopServer,
 * wait for texts to appear in the view tree, and tap views by their text. setUp starts the server,
 * accepts privacy and logs in user 10001. tearDown clears the user and resets compareHistory, so
 * the history one test writes is not seen by the next. Each test appends comma-separated ppids to
 * the route and checks one behaviour: the two tabs, the add dialog tagged "ProductCompareDialog"
 * with its sources, param groups, the stored AI summary, the empty view, or contrast link
 * handling.
 */
package com.ch999.product.compare

import android.view.View
import androidx.fragment.app.DialogFragment
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.PrivacyHelper
import com.ch999.product.compare.helper.ContrastUrlHelper
import com.ch999.product.compare.view.ProductCompareActivity
import com.ch999.product.openRoute
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.ShopServer
import com.ch999.testing.tapText
import com.ch999.testing.texts
import com.ch999.testing.awaitUntil

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class ProductCompareActivityTest {
    /**
     * Base of the compare route; open appends the ppids, so "101,103" compares those two products
     * in that order.
     */
    private val route = "https://m.shop.example/product/appContrast/"

    @Before
    fun setUp() {
        ShopServer.start()
        PrivacyHelper.agree()
        // A non-empty userid makes the page treat the user as logged in; the no-login test clears
        // it again before opening.
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", "10001")
    }

    @After
    fun tearDown() {
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", "")
        // Replacing compareHistory with an empty object drops every product the test added to the
        // history.
        ShopServer.data.add("compareHistory", JsonObject())
    }

    /**
     * Returns the ActivityController from openRoute, so callers use get() for the activity.
     */
    private fun open(ppids: String) = openRoute(route + ppids, ProductCompareActivity::class.java)

    @Test
    fun theRouteShowsBothTabsWithTheProductsTheirParamsAndBestDiscount() {
        // Products 101 and 103 are shown as "Phone X 128G" and "Phone X Pro 256G".
        val activity = open("101,103").get()
        // The best discount comes by its own request, after the plain "到手价" badge may show
        awaitUntil(step = 10) { texts(activity.window.decorView).contains("到手价 ¥4799.00") }
        val texts = texts(activity.window.decorView)
        // Both tab titles and both product names must be on screen together.
        assertTrue(texts.containsAll(listOf("综合对比", "详细参配", "Phone X 128G", "Phone X Pro 256G")))
        assertTrue(texts.containsAll(listOf("屏幕", "6.1英寸", "6.7英寸", "电池", "3349mAh")))
        // The comprehensive tab leaves out the params not marked isContrastFine
        assertFalse(texts.contains("120Hz"))
    }

    @Test
    fun tappingAGroupOnTheComprehensiveTabOpensTheDetailedTab() {
        val activity = open("101,103").get()
        awaitUntil(step = 10) { texts(activity.window.decorView).contains("屏幕") }
        // Tapping the group "屏幕" switches to the detailed tab, where the refresh-rate row "120Hz",
        // left out of the comprehensive tab, appears with the "共2款商品" count.
        tapText(activity.window.decorView, "屏幕")
        awaitUntil(step = 10) { texts(activity.window.decorView).containsAll(listOf("共2款商品", "刷新率", "120Hz")) }
    }

    @Test
    fun aProductFromTheCartSourceIsAddedAndADeletedOneGoes() {
        val activity = open("101,103").get()
        awaitUntil(step = 10) { texts(activity.window.decorView).contains("Phone X Pro 256G") }
        tapText(activity.window.decorView, "添加")
        // A lambda rather than a value, so each call looks the fragment up again; it returns null
        // once the dialog fragment is removed, which the wait after the pick relies on.
        val dialog = { activity.supportFragmentManager.findFragmentByTag("ProductCompareDialog") as DialogFragment? }
        awaitUntil(step = 10) { dialog()?.dialog?.isShowing == true }
        // Only valid while the dialog is showing, because of the non-null assertions.
        val dialogRoot = { dialog()!!.dialog!!.window!!.decorView }
        // While logged in the dialog offers all four sources, including browse history.
        assertTrue(texts(dialogRoot()).containsAll(listOf("热销商品", "对比历史", "浏览记录", "购物车")))
        tapText(dialogRoot(), "购物车")
        // The cart source lists Phone Y 128G but not Phone X 128G, which is already being
        // compared.
        awaitUntil(step = 10) { texts(dialogRoot()).let { it.contains("Phone Y 128G") && !it.contains("Phone X 128G") } }
        tapText(dialogRoot(), "Phone Y 128G")
        // Picking a product closes the dialog and adds the product to the compare page.
        awaitUntil(step = 10) { dialog() == null && texts(activity.window.decorView).contains("Phone Y 128G") }

        tapText(activity.window.decorView, "删除")
        // Deleting removes Phone X 128G and keeps the newly added Phone Y 128G.
        awaitUntil(step = 10) { !texts(activity.window.decorView).contains("Phone X 128G") && texts(activity.window.decorView).contains("Phone Y 128G") }
    }

    @Test
    fun theComparedProductsAreTheUsersCompareHistory() {
        // Product 104 is Phone Y 128G; only 101 and 104 are compared here.
        val activity = open("101,104").get()
        awaitUntil(step = 10) { texts(activity.window.decorView).contains("Phone Y 128G") }
        tapText(activity.window.decorView, "添加")
        val dialog = { activity.supportFragmentManager.findFragmentByTag("ProductCompareDialog") as DialogFragment? }
        awaitUntil(step = 10) { dialog()?.dialog?.isShowing == true }
        tapText(dialog()!!.dialog!!.window!!.decorView, "对比历史")
        // The history lists Phone Y 128G from this comparison but not Phone X Pro 256G, which this
        // test never compared.
        awaitUntil(step = 10) { texts(dialog()!!.dialog!!.window!!.decorView).let { it.contains("Phone Y 128G") && !it.contains("Phone X Pro 256G") } }
    }

    @Test
    fun aParamGroupThatOnlyALaterProductHasIsShown() {
        // Product 301 is Kettle S, whose group "基本参数" the phone 101 does not have.
        val activity = open("101,301").get()
        awaitUntil(step = 10) { texts(activity.window.decorView).contains("Kettle S") }
        tapText(activity.window.decorView, "详细参配")
        awaitUntil(step = 10) { texts(activity.window.decorView).containsAll(listOf("屏幕", "电池", "基本参数", "功率", "1500W")) }
        // The group header appears once, not once per product.
        assertEquals(1, texts(activity.window.decorView).count { it == "基本参数" })
    }

    @Test
    fun withoutLoginThereIsNoBrowseHistoryAndAComparedProductIsNotAddedTwice() {
        // Clearing the userid before opening makes this page run logged out.
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", "")
        val activity = open("101,103").get()
        awaitUntil(step = 10) { texts(activity.window.decorView).contains("Phone X Pro 256G") }
        tapText(activity.window.decorView, "添加")
        val dialog = { activity.supportFragmentManager.findFragmentByTag("ProductCompareDialog") as DialogFragment? }
        awaitUntil(step = 10) { dialog()?.dialog?.isShowing == true }
        val dialogRoot = { dialog()!!.dialog!!.window!!.decorView }
        awaitUntil(step = 10) { texts(dialogRoot()).contains("Phone X Pro 256G") }
        // Logged out, the browse-history source is not offered.
        assertFalse(texts(dialogRoot()).contains("浏览记录"))
        tapText(dialogRoot(), "Phone X Pro 256G")
        // Picking a product already compared shows a toast and the dialog stays open.
        assertEquals("该商品已在对比中", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog()!!.dialog!!.isShowing)
    }

    @Test
    fun theDetailedTabShowsTheFinishedAiComparisonAsItsSummary() {
        // The stored reply's key ends with the ppids in the route's order, so this compare page
        // finds it.
        ShopServer.data.getAsJsonArray("aiReplies").add(JsonObject().apply {
            addProperty("replyId", 9)
            addProperty("key", "3:0:101,103")
            addProperty("content", "两款都值得买")
            addProperty("use", 0)
        })
        try {
            val activity = open("101,103").get()
            awaitUntil(step = 10) { texts(activity.window.decorView).contains("详细参配") }
            tapText(activity.window.decorView, "详细参配")
            awaitUntil(step = 10) { texts(activity.window.decorView).contains("两款都值得买") }
        } finally {
            // aiReplies is not reset in tearDown, so the finally block empties it even when the
            // test fails.
            ShopServer.data.add("aiReplies", JsonArray())
        }
    }

    @Test
    fun unknownProductsShowTheEmptyViewAndTheServersMessage() {
        // The unknown ppid 999 makes the server answer with a message that shows as a toast, and
        // the page shows its empty view.
        val activity = open("999").get()
        awaitUntil(step = 10) { ShadowToast.getTextOfLatestToast() == "暂无对比商品" }
        assertTrue(texts(activity.window.decorView).contains("暂无对比数据"))
    }

    @Test
    fun aContrastLinkOpensTheCompareScreen() {
        val app = RuntimeEnvironment.getApplication()
        // A contrast link is handled, returning true and starting ProductCompareActivity with the
        // ppids as its "id" extra; a plain product link returns false.
        assertTrue(ContrastUrlHelper.handleContrastUrl(app, "https://m.shop.example/product/contrast/101,104"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ProductCompareActivity::class.java.name, intent.component?.className)
        assertEquals("101,104", intent.getStringExtra("id"))
        assertFalse(ContrastUrlHelper.handleContrastUrl(app, "https://m.shop.example/product/101"))
    }
}
