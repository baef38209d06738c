/*
 * Runs the product detail page end to end against the data served by ShopServer: the floors a
 * product route fills, sharing after a screenshot, the chooser closed by back, switching SKU and
 * buying, booking a product once, and buying while logged out. ScreenshotsProvider answers
 * media-store queries with a single row for its companion path. Registering it under MediaStore's
 * authority and then notifying a change on the images URI lets the page find that image. Tests
 * that need a user set its id before open, and open waits for the recommend switch only when
 * logged in. Dialogs are found through ShadowDialog by title or message.
 */
package com.ch999.product.view.activity

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import com.ch999.jiujibase.data.ShareData
import com.ch999.jiujibase.view.MyShareActivity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.ch999.jiujibase.data.BaseInfo
import app.config.UserInfoConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ShopServer
import com.ch999.testing.tapText
import com.ch999.testing.texts
import com.ch999.testing.touch
import signin.SignInActivity
import com.ch999.product.openProduct
import com.ch999.product.awaitLaidOut
import com.ch999.product.chooser
import org.junit.Rule
import com.ch999.testing.ShopSession
import com.ch999.testing.awaitUntil

/** The media store of the device: one image just saved at [path]. */
class ScreenshotsProvider : ContentProvider() {
    override fun onCreate() = true
    /**
     * Projection, selection and sort are ignored, so every query returns the same single row.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED))
            .apply { addRow(arrayOf<Any>(path.substringAfterLast('/'), path, System.currentTimeMillis() / 1000)) }
    /**
     * No writes are kept: insert returns null, and delete and update report 0 rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /**
         * Kept in the companion, so a change of path is seen by every query in the same process.
         */
        var path = "/sdcard/Pictures/Screenshots/Screenshot_1.png"
    }
}

@RunWith(RobolectricTestRunner::class)
class SimpleProDetailActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @get:Rule val session = ShopSession(cityId = "530100")

    /** Opens the product route from the program's start and waits for the page to fill. */
    private fun open(ppid: String): SimpleProDetailActivity {
        // a logged-in user's settings (the recommend switch) come with the home's user info
        session.mainScreen()
        // Logged-out runs skip the wait, since the switch is tied to the logged-in user's info.
        if (BaseInfo.getInstance(app).info.isLogin) awaitUntil("the recommend switch") { UserInfoConfig.recommendSwitch }
        return session.openProduct(ppid)
    }

    private fun awaitLaidOut(what: String, done: () -> Boolean) = session.awaitLaidOut(what, done = done)

    @Test
    fun theProductRouteShowsTheProductWithStockPromotionsStoresServicesAndRecommendations() {
        // Set before open, so the home loads this user's info and the page opens logged in.
        BaseInfo.getInstance(app).update("userid", "10001")
        val activity = open("201")
        val expected = listOf("¥4999.00", "Phone X 128G", "有货，库存 3 件", "限购2件", "下单立减100元", "买即赠手机壳",
            "昆明南屏街店", "全国联保", "7天无理由退货", "Phone X 128G 官方标配", "Phone Z mini", "快递配送", "满3000减30券", "积分兑50元券", "领30元券",
            "手机耳机套餐", "含2件商品", "立省100元", "共 2 件")
        // containsAll ignores order, so this covers the floors from price down to the bundle
        // without fixing their positions.
        awaitLaidOut("the product's floors") { texts(activity.window.decorView).containsAll(expected) }
        tapText(activity.window.decorView, "下单立减100元")
        // Called once so that a missing promotion dialog fails here, through the !! inside it.
        shownPromotionDialog()
        // the coupons of a coupon promotion come from the server once the dialog opens
        awaitLaidOut("the promotion's coupons") {
            // The helper measures and lays the dialog out again on each poll, so coupon rows that
            // arrive late get bound.
            texts(shownPromotionDialog()).containsAll(listOf("买即赠手机壳", "满3000减30券", "30元券  满3000可用", "领取", "积分兑50元券", "兑换"))
        }
        val web = activity.findViewById<WebView>(com.ch999.product.R.id.webImgTxt)
        // The spec HTML reaches the WebView through loadDataWithBaseURL, whose last data the
        // shadow keeps.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("6.1 英寸屏幕"))
    }

    @Test
    fun aScreenshotOfThePageOffersToShareTheProduct() {
        // Registered before the page opens, so the page's observer finds this provider.
        Robolectric.setupContentProvider(ScreenshotsProvider::class.java, MediaStore.AUTHORITY)
        val activity = open("203")
        awaitLaidOut("the product") { texts(activity.window.decorView).contains("Earbuds Pro") }

        // The change notice on the images URI leads the page to query the provider and start the
        // share sheet.
        app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        var next: Intent? = null
        awaitLaidOut("the share sheet") { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(MyShareActivity::class.java.name, next!!.component?.className)
        // The shared title is the product's name.
        assertEquals("Earbuds Pro", (next!!.getSerializableExtra("data") as ShareData).title)
    }

    @Test
    fun theChooserClosedByBackStaysClosedWhenThePageLoadsMore() {
        BaseInfo.getInstance(app).update("userid", "10001")
        val activity = open("201")
        val list = activity.requireViewById<RecyclerView>(com.ch999.product.R.id.rlv_product)
        // Finds a recommend name anywhere under the page list, climbs to the first RecyclerView
        // other than the page list, and counts its items; 0 when none is bound yet.
        val recommends = { list.findViewById<View>(com.ch999.product.R.id.tv_recommend_name)?.let { name ->
            generateSequence(name) { it.parent as? View }.firstNotNullOfOrNull { (it.parent as? RecyclerView)?.takeIf { rv -> rv !== list } } }?.adapter?.itemCount ?: 0 }
        // Scrolls to the last position on each poll, so the recommendation floor gets bound and
        // counted.
        awaitLaidOut("the recommendations") { list.scrollToPosition(list.adapter!!.itemCount - 1); recommends() > 0 }
        tapText(activity.window.decorView, "已选：黑色 128G")
        awaitLaidOut("the chooser") { chooser() != null }
        // the page's answers have come in when the user closes the chooser by back
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // Picks the shown dialog whose window is the chooser's and closes it as back would.
        ShadowDialog.getShownDialogs().first { it.isShowing && it.window?.decorView == chooser() }.onBackPressed()
        // the user scrolls to the page's end: the next recommendations load and the page refreshes
        val before = recommends()
        // A scroll far past the end reaches the list's bottom and loads the next recommendations.
        list.smoothScrollBy(0, 100000)
        awaitLaidOut("the next recommendations") { recommends() > before }
        // The refresh must not bring the closed chooser back.
        assertNull(chooser())
    }

    @Test
    fun theSpecChooserSwitchesTheProductByItsValueAndBuysThatOne() {
        BaseInfo.getInstance(app).update("userid", "10001")
        val activity = open("201")
        awaitLaidOut("the chosen specs") { texts(activity.window.decorView).contains("已选：黑色 128G") }
        tapText(activity.window.decorView, "已选：黑色 128G")
        awaitLaidOut("the chooser") { chooser() != null }

        tapText(chooser()!!, "256G")
        // Both the page's name and the chooser's chosen line have to change before buying.
        awaitLaidOut("the 256G product") { texts(activity.window.decorView).contains("Phone X 256G") && texts(chooser()!!).contains("已选：黑色 256G") }
        chooser()!!.findViewById<View>(com.ch999.product.R.id.deal)!!.performClick()
        var next: Intent? = null
        awaitLaidOut("the order confirmation") { next = shadowOf(activity).nextStartedActivity; next != null }
        val basket = ShopServer.data.getAsJsonArray("productTmpBaskets").last().asJsonObject
        // The basket is posted for ppid 207, the 256G product, not 201.
        assertEquals("207", basket.get("ppid").asString)
    }

    @Test
    fun aBookedProductIsBookedOnceFromTheChooserAndThenRemindsOfTheBooking() {
        BaseInfo.getInstance(app).update("userid", "10001")
        val activity = open("205")
        awaitLaidOut("the product") { texts(activity.window.decorView).contains("已选：1件") }
        tapText(activity.window.decorView, "已选：1件")
        awaitLaidOut("the chooser") { chooser() != null }

        chooser()!!.findViewById<View>(com.ch999.product.R.id.deal)!!.performClick()
        // The first press of the buy button books the product and shows an alert titled 预约成功.
        awaitLaidOut("the booking") { alertShowing(title = "预约成功") }
        val booking = ShopServer.data.getAsJsonArray("productReminds").last().asJsonObject
        assertEquals("10001", booking.get("userId").asString)
        assertEquals("205", booking.get("ppid").asString)

        alert(title = "预约成功")!!.dismiss()
        // The chooser is shown again once the alert is dismissed.
        awaitLaidOut("the booked stock") { chooser() != null }
        chooser()!!.findViewById<View>(com.ch999.product.R.id.deal)!!.performClick()
        awaitLaidOut("the reminder") { alertShowing(message = "您已经预约过此商品，开抢前5分钟将提醒您") }
        // Still one reminder: the second press only shows the already-booked message.
        assertEquals(1, ShopServer.data.getAsJsonArray("productReminds").size())
    }

    /** The promotion dialog's rows, laid out. */
    private fun shownPromotionDialog(): View {
        val root = alert(title = "促销")!!.window!!.decorView
        // Width exactly 1080 and height at most 1920, then laid out, so the dialog's list rows
        // bind before their texts are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, 1920)
        return root
    }

    /** The shown alert with [title] and [message] (the home may show its own alerts meanwhile). */
    private fun alert(title: String? = null, message: String? = null): android.app.AlertDialog? =
        org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>().lastOrNull { dialog ->
            dialog.isShowing && (title == null || shadowOf(dialog).title?.toString() == title) &&
                (message == null || shadowOf(dialog).message?.toString() == message)
        }

    private fun alertShowing(title: String? = null, message: String? = null) = alert(title, message) != null

    @Test
    fun buyingLoggedOutOpensTheLoginAndPostsNothing() {
        val activity = open("203")
        awaitLaidOut("the product") { texts(activity.window.decorView).contains("Earbuds Pro") }

        // A touch at the view rather than performClick, so the button gets its tap as a finger
        // would give it.
        touch(activity.requireViewById(com.ch999.product.R.id.tv_add_cart))
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        // Nothing reaches the basket while logged out.
        assertEquals(0, ShopServer.data.getAsJsonArray("productTmpBaskets").size())
    }
}
