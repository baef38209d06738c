/*
 * Checks the store-goods tab of the home in store mode: its product list with hint tags, and the
 * filter drawer that narrows it. Before each test, store mode is switched on, location is granted
 * and coordinates are set; after each test, all three are undone. openStoreGoods waits for
 * startup, taps the big third tab and checks which fragment is shown. Because the list and the
 * drawer bind and move only when the window is laid out and drawn, the helpers measure the whole
 * window at 1080×2400 and draw frames, so the drawer's slide moves forward.
 */
package com.ch999.product.view.fragment

import android.Manifest
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import ch999.app.UI.View.MainScreen
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.product.R
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import com.ch999.testing.ShopSession
import com.ch999.testing.awaitUntil
import com.ch999.testing.texts
import com.ch999.testing.tapText

@RunWith(RobolectricTestRunner::class)
class ProductSearchListFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @get:Rule val session = ShopSession()

    @Before
    fun setUp() {
        // Store mode makes the big third tab open the store's goods.
        AppConfig.putBoolean("KEY_STORE_MODE", true)
        // beside the Kunming store 1, which holds ppid 101 but not 102
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Coordinates are stored as strings, next to the store named in the comment above.
        BaseInfo.getInstance(app).update("lng", "102.7120")
        BaseInfo.getInstance(app).update("lat", "25.0400")
    }

    @After
    fun tearDown() {
        // Runs after each test even when it fails, so store mode, the permission and the location
        // do not reach other tests.
        AppConfig.putBoolean("KEY_STORE_MODE", false)
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        BaseInfo.getInstance(app).update("lng", null)
        BaseInfo.getInstance(app).update("lat", null)
    }

    /** Starts the program in store mode and taps the big third tab, "本店现货". */
    private fun openStoreGoods(): MainScreen {
        val main = session.mainScreen()
        // Thirty short idles, then a 2000 ms idle, let the startup answers arrive before the tab
        // is tapped.
        repeat(30) { main.idle(); Thread.sleep(10) }
        main.idle(2000)
        main.view<View>(ch999.app.UI.R.id.iv_tab_3_big).performClick()
        main.idle()
        assertTrue(main.shownFragment() is ProductSearchListFragment)
        return main
    }

    private fun MainScreen.laidOutTexts(): List<String> {
        activity.window.decorView.let {
            // Exact 1080×2400 specs lay out the whole window, so rows below the first screen get
            // bound too.
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
            it.layout(0, 0, 1080, 2400)
        }
        return texts(activity.window.decorView)
    }

    /** Frames for the drawer's slide, which moves as the window is drawn. */
    private fun MainScreen.frames() {
        // One bitmap canvas is reused; each draw advances the drawer's slide.
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 2400, android.graphics.Bitmap.Config.ARGB_8888))
        // 20 passes of 50 ms give about one second of frames, enough for the drawer to open or
        // close.
        repeat(20) {
            idle(50)
            laidOutTexts()
            activity.window.decorView.draw(canvas)
        }
    }

    private fun MainScreen.productNames(): List<String> {
        val list = view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_store_goods)
        laidOutTexts()
        // Only bound rows are read; each product_name carries its hint tag before the name, for
        // example "今日达" before "Phone X 128G".
        return (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.product_name).text.toString() }
    }

    @Test
    fun theStoreStockTabShowsTheProductsWithTheirHintTags() {
        val main = openStoreGoods()
        // Polled first because the list arrives late, then asserted so a mismatch reports the
        // actual names.
        awaitUntil { main.productNames() == listOf("今日达Phone X 128G", "快递配送Earbuds Pro") }
        assertEquals(listOf("今日达Phone X 128G", "快递配送Earbuds Pro"), main.productNames())
        assertTrue(main.laidOutTexts().containsAll(listOf("本店现货", "筛选", "¥4999.00", "¥899.00")))
    }

    @Test
    fun aValuePickedInTheFilterDrawerNarrowsTheListAndBackClosesTheDrawer() {
        val main = openStoreGoods()
        awaitUntil { main.productNames().size == 2 }
        tapText(main.activity.window.decorView, "筛选")
        main.frames()
        assertTrue(main.laidOutTexts().containsAll(listOf("品牌", "XPhone", "SoundPods", "分类", "手机", "耳机", "价格")))
        assertTrue("1000元以下" !in main.laidOutTexts())
        tapText(main.activity.window.decorView, "SoundPods")
        main.frames()
        tapText(main.activity.window.decorView, "确定")
        main.frames()
        // After 确定, only products of the picked brand SoundPods remain.
        awaitUntil { main.productNames() == listOf("快递配送Earbuds Pro") }
        assertEquals(listOf("快递配送Earbuds Pro"), main.productNames())
        // The brand values are gone from the window, so confirming also closed the drawer.
        assertTrue("XPhone" !in main.laidOutTexts())

        tapText(main.activity.window.decorView, "筛选")
        main.frames()
        // Back goes through the activity's onKeyDown; it closes the drawer and leaves the fragment
        // in place.
        main.activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        main.frames()
        assertTrue(main.shownFragment() is ProductSearchListFragment)
        assertTrue("XPhone" !in main.laidOutTexts())
    }
}
