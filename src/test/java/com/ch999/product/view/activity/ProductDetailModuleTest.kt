/*
 * Checks the floors that ProductDetailModuleHelper builds on the detail page: the name with its
 * tag image, the booking steps of the deposit bar, the price after discounts that opens the
 * promotion dialog, and the order of promotions in the spec chooser. Each test opens a product by
 * ppid and polls with awaitUntil, laying the floors out on each pass until a given text appears.
 * The last test edits the server's seeded ranks before opening the page, which reorders the
 * promotion row.
 */
package com.ch999.product.view.activity

import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ch999.product.R
import com.ch999.product.shownDialogOf
import com.ch999.util.CenterAlignImageSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ShopServer
import com.ch999.testing.tapText
import com.ch999.testing.texts
import com.ch999.product.openProduct
import com.ch999.product.layOutFloors
import com.ch999.product.productPage
import org.junit.Rule
import com.ch999.testing.ShopSession
import com.ch999.testing.awaitUntil
import com.ch999.testing.viewWithText

/** The detail page's floors of ProductDetailModuleHelper: name, deposit bar, subsidy, the chooser's promotion row. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailModuleTest {
    @get:Rule val session = ShopSession(cityId = "530100")

    /** Opens the product route from the program's start; waits until the page shows [text]. */
    private fun open(ppid: String, text: String): SimpleProDetailActivity {
        val activity = session.openProduct(ppid)
        // Floors bind only when laid out, so each poll lays them out again before searching the
        // whole window for the text.
        awaitUntil(step = 10) { layOutFloors(activity); text in texts(activity.window.decorView) }
        return activity
    }

    private fun shownDialog(): View? = shownDialogOf(session.productPage!!)?.window?.decorView

    @Test
    fun theNameFloorShowsTheProductsTagImageBeforeItsName() {
        val activity = open("205", "image Phone Z mini")
        val name = viewWithText(activity.window.decorView, "image Phone Z mini") as TextView
        // Searches only the first five characters, the "image" prefix of the name, for image
        // spans, so exactly one means the tag is drawn before the name.
        val spans = (name.text as Spanned).getSpans(0, 5, CenterAlignImageSpan::class.java)
        assertEquals(1, spans.size)
    }

    @Test
    fun aBookedProductShowsItsStepsOnTheDepositBar() {
        val activity = open("205", "提货")
        // The step's label sits in its own LinearLayout, whose parent is the bar, so texts(bar)
        // reads every step label in order.
        val steps = viewWithText(activity.window.decorView, "预约")!!.parent as LinearLayout
        val bar = steps.parent as LinearLayout
        assertEquals(listOf("预约", "开抢", "提货"), texts(bar))
        // the first step has no line before it, the last none after it
        assertFalse(bar.getChildAt(0).requireViewById<View>(R.id.line_start).isShown)
        assertTrue(bar.getChildAt(1).requireViewById<View>(R.id.line_start).isShown)
        assertFalse(bar.getChildAt(2).requireViewById<View>(R.id.line_end).isShown)
    }

    @Test
    fun thePriceAfterDiscountsOpensThePromotionsAndALimitedProductHasNoCart() {
        val activity = open("201", "券后¥4869")
        // A purchase-limited product hides its add-to-cart button.
        assertFalse(activity.requireViewById<View>(R.id.tv_add_cart).isShown)
        // the promotions come with the city's detail, which may answer after the price
        awaitUntil(step = 10) {
            // a late answer redraws the floors: tap the price once it is laid out again
            if (shownDialog() == null) {
                // The tap repeats only while no dialog is shown and the price text has been laid
                // out again, so a redraw between polls cannot swallow it.
                layOutFloors(activity)
                if ("券后¥4869" in texts(activity.window.decorView)) tapText(activity.window.decorView, "券后¥4869")
            }
            shownDialog()?.let { "满3000减30券" in texts(it) } == true
        }
    }

    @Test
    fun theSpecChooserShowsTheCitysPromotionsWithTheBestCoupon() {
        val activity = open("201", "已选：黑色 128G")
        tapText(activity.window.decorView, "已选：黑色 128G")
        var row: View? = null
        awaitUntil(step = 10) { row = shownDialog()?.findViewById(R.id.ll_promotion); row?.isShown == true }
        // Default order: the points-exchange coupon comes after the coupon promotion.
        assertEquals(listOf("下单立减100元", "买即赠手机壳", "满3000减30券", "积分兑50元券", "领30元券"), texts(row!!))
    }

    @Test
    fun theIntegralCouponGoesBeforeTheFirstPromotionOfLowerRank() {
        val product = ShopServer.data.getAsJsonArray("productDetails").first { it.asJsonObject.get("ppid").asString == "201" }.asJsonObject
        // Ranks 5, 3 and 1 go to the three promotions in array order, and the points exchange gets
        // 3.
        product.getAsJsonArray("promotions").forEachIndexed { i, p -> p.asJsonObject.addProperty("rank", listOf(5, 3, 1)[i]) }
        product.getAsJsonObject("pointExchange").addProperty("rank", 3)
        val activity = open("201", "已选：黑色 128G")
        tapText(activity.window.decorView, "已选：黑色 128G")
        var row: View? = null
        awaitUntil(step = 10) { row = shownDialog()?.findViewById(R.id.ll_promotion); row?.isShown == true }
        // The points coupon now sits before the first promotion ranked below 3, but not before one
        // ranked 3 or 5.
        assertEquals(listOf("下单立减100元", "买即赠手机壳", "积分兑50元券", "满3000减30券", "领30元券"), texts(row!!))
    }
}
