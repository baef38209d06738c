/*
 * Drives the product detail page through the ShopSession rule and checks the parts filled from the
 * server's later answers: the live entry and area stock, the chooser's instalment lines, the
 * guess-you-like list and the promotion dialog's gift-stock line. Each test first opens the home
 * and waits for the user's recommend switch, then opens the product by ppid. Each check polls
 * through awaitLaidOut, which lays the page out before testing its condition, so answers that
 * arrive late are still seen. Rows of the recommended list are found by walking the whole view
 * tree.
 */
package com.ch999.product.view.activity

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ch999.product.R
import com.ch999.product.shownDialogOf
import com.ch999.testing.tapText
import com.ch999.testing.texts
import com.ch999.testing.touch
import app.config.UserInfoConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.ch999.product.openProduct
import com.ch999.product.awaitLaidOut
import com.ch999.product.productPage
import org.junit.Rule
import com.ch999.testing.ShopSession
import com.ch999.testing.awaitUntil

/** What the detail page shows of its other answers: live entry, area stock, instalments, guess-you-like, gift stock, image marks. */
@RunWith(RobolectricTestRunner::class)
class ProDetailResultsTest {
    @get:Rule val session = ShopSession(cityId = "530100", userId = "10001")

    /** Opens the product route from the program's start (a logged-in user, whose recommend switch is on). */
    private fun open(ppid: String): SimpleProDetailActivity {
        session.mainScreen()
        // Polls until the home has stored the switch, so the product page opens with it already
        // on.
        awaitUntil("the recommend switch") { UserInfoConfig.recommendSwitch }
        return session.openProduct(ppid)
    }

    private fun awaitLaidOut(what: String, done: () -> Boolean) = session.awaitLaidOut(what, done = done)

    private fun texts() = texts(session.productPage!!.window.decorView)

    /** The recommended products' rows, by name. */
    private fun recommendRows(): Map<String, View> {
        val rows = mutableMapOf<String, View>()
        fun walk(v: View) {
            // A name view counts only when its holder is a direct child of a RecyclerView, so each
            // row is keyed once by its name; a repeated name keeps the row walked last.
            v.findViewById<android.widget.TextView>(R.id.tv_recommend_name)?.takeIf { v.parent is RecyclerView }?.let { rows[it.text.toString()] = v }
            // Depth-first recursion over every child, so rows nested in inner lists are found as
            // well.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(session.productPage!!.window.decorView)
        return rows
    }

    @Test
    fun theLiveEntryOpensTheLiveAndATapOnTheStockShowsTheAreasStores() {
        val activity = open("201")
        awaitLaidOut("the live entry") { texts().containsAll(listOf("直播中：Phone X 上手直播", "有货，库存 3 件")) }
        tapText(activity.window.decorView, "有货，库存 3 件")
        // Tapping the stock text lists the area's stores, including a store that has 0 in stock.
        awaitLaidOut("the area's stock") { texts().containsAll(listOf("昆明南屏街店 3 件", "昆明呈贡店 0 件")) }

        tapText(activity.window.decorView, "直播中：Phone X 上手直播")
        val next = shadowOf(activity).nextStartedActivity
        // The started intent's URI is also the failure message, so a wrong target is shown when
        // the check fails.
        assertTrue(next.toUri(0), next.toUri(0).contains("m.shop.example/live/11"))
    }

    @Test
    fun theChooserShowsTheInstalmentsOfTheChosenCountAndASkuSwitchReplacesTheGuessYouLikeList() {
        val activity = open("201")
        awaitLaidOut("the recommendations") { recommendRows().keys.containsAll(listOf("Phone X 128G 官方标配", "Phone X 256G")) }
        // the recommended product's main-image mark with its prices
        awaitLaidOut("the image mark") {
            recommendRows()["Phone X 128G 官方标配"]?.let { texts(it).containsAll(listOf("4999", "4799")) } == true
        }

        tapText(activity.window.decorView, "已选：黑色 128G")
        // A lambda rather than a value, so each call looks up the dialog that is shown now; only a
        // dialog holding sku_layout counts as the chooser.
        val chooser = { shownDialogOf(activity)?.window?.decorView?.takeIf { it.findViewById<View>(R.id.sku_layout) != null } }
        // One item at 4999 over 3 periods gives 1666.33 per period.
        awaitLaidOut("the instalments") { chooser()?.let { texts(it).containsAll(listOf("花呗分期", "3期  每期¥1666.33")) } == true }
        // a finger on + asks the instalments of 2 (2 × ¥4999), and the 256G product's are asked for 2 too
        touch(chooser()!!.findViewById(R.id.count_add)!!)
        // After +, the count is 2: 2 × 4999 = 9998, and 9998 / 3 = 3332.67 per period.
        awaitLaidOut("the instalments of 2") { texts(chooser()!!).contains("3期  每期¥3332.67") }
        tapText(chooser()!!, "256G")
        // 3 × 3866.00 = 11598, which is two of 5799, so the count of 2 carries over to the
        // switched product.
        awaitLaidOut("the 256G product's instalments of 2") { texts(chooser()!!).contains("3期  每期¥3866.00") }
        // The guess-you-like list is asked again for the switched SKU: the 128G product now
        // appears and the 256G one is gone.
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
