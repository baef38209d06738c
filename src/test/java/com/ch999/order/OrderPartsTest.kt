/*
 * Shows order-screen dialogs and the cancel-recommendation adapter on a bare AppCompatActivity,
 * with beans parsed from JSON, and checks their text, colors, list rows and click behavior. Each
 * test gets an activity controller that setUp starts and tearDown destroys, and activity reads it
 * through its getter. The fixed qualifiers give a 360dp by 640dp xhdpi screen, so pixel sizes are
 * the same on every run. Only the recommendation test starts ShopServer, and it stops it again in
 * a finally block.
 */
package com.ch999.order

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.order.adapter.OrderCancelRecommendProAdapter
import com.ch999.order.model.bean.NewOrderData
import com.ch999.order.model.bean.OrderCancelRecommendProBean
import com.ch999.order.model.bean.OrderDynamicsEntity
import com.ch999.order.util.OrderCancelRecommendTagHelper
import com.ch999.testing.awaitUntil
import com.ch999.order.view.dialog.FreeExpressCountDialog
import com.ch999.order.view.dialog.OrderProductStateDialog
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ShopServer

/** Parts of order screens that the app does not hold yet, shown on a plain page with data. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OrderPartsTest {
    /**
     * JUnit 4 makes a new test instance per test method, so each test builds its own controller
     * here.
     */
    private val page = Robolectric.buildActivity(AppCompatActivity::class.java)
    private val activity get() = page.get()

    @Before
    fun setUp() {
        page.setup()
    }

    @After
    fun tearDown() {
        // Walks the lifecycle back down so each test's page is destroyed before the next one
        // starts.
        page.pause().stop().destroy()
    }

    /**
     * Gson fills the bean from the JSON; keys that are left out keep the class's defaults.
     */
    private fun <T> bean(json: String, cls: Class<T>): T = Gson().fromJson(json, cls)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theFreeExpressDialogShowsItsTipsAndOnlyItsButtonClosesIt() {
        val dialog = FreeExpressCountDialog(activity)
        // The description carries <b> tags, and the expected text below has them stripped, so it
        // must be rendered as HTML. primaryColor #336699 is expected as the title color, which as
        // an ARGB int is 0xFF336699 with full alpha.
        dialog.bindInfo(bean("""{"title":"本月免运费","content":"剩余 2 次","description":"下单时<b>自动</b>使用",
            "buttonText":"我知道了","primaryColor":"#336699"}""", OrderDynamicsEntity.ExpressFreeInfoBean::class.java))
        dialog.dialog.show()
        idle()
        val root = dialog.dialog.window!!.decorView
        fun text(id: Int) = root.findViewById<TextView>(id)!!
        assertEquals("本月免运费", text(R.id.tvTitle).text.toString())
        assertEquals("剩余 2 次", text(R.id.tvContent).text.toString())
        assertEquals("下单时自动使用", text(R.id.tvDescription).text.toString())
        assertEquals(0xFF336699.toInt(), text(R.id.tvTitle).currentTextColor)

        // Back is ignored and the dialog stays up; only tvButton closes it.
        dialog.dialog.onBackPressed()
        assertTrue(dialog.dialog.isShowing)
        text(R.id.tvButton).performClick()
        assertFalse(dialog.dialog.isShowing)
    }

    @Test
    fun theStockStateSheetShowsTheProductItsStatusAndNodes() {
        val dialog = OrderProductStateDialog(activity)
        // The product line joins name and specifications with a space, giving "手机 X 128G 黑色";
        // status fills tvStatus, and each of the three mkcNodes becomes one row of rvStatus.
        dialog.showProduct(bean("""{"name":"手机 X","specifications":"128G 黑色","mkcInfoNew":{"isSinglePro":true,"status":"调拨中",
            "mkcNodes":[{"title":"已下单","time":"05-01 10:00","done":true},{"title":"调拨中","time":"05-01 12:00","done":true},{"title":"到店","done":false}]}}""",
            NewOrderData.ProductListBean::class.java))
        idle()
        assertTrue(dialog.isShowing)
        val root = dialog.window!!.decorView
        assertEquals("手机 X 128G 黑色", root.findViewById<TextView>(R.id.tvProductName)!!.text.toString())
        assertEquals("调拨中", root.findViewById<TextView>(R.id.tvStatus)!!.text.toString())
        val nodes = root.findViewById<RecyclerView>(R.id.rvStatus)!!
        // Measured and laid out by hand because no frame is drawn here; without it there are no
        // view holders for findViewHolderForAdapterPosition to return.
        nodes.measure(0, 0); nodes.layout(0, 0, 720, 1000)
        assertEquals(3, nodes.adapter!!.itemCount)
        assertEquals("05-01 12:00", nodes.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvNodeTime)!!.text.toString())
        root.findViewById<View>(R.id.ivClose)!!.performClick()
        assertFalse(dialog.isShowing)

        val empty = OrderProductStateDialog(activity)
        // With an empty node list the sheet is never shown.
        empty.showProduct(bean("""{"name":"耳机","mkcInfoNew":{"mkcNodes":[]}}""", NewOrderData.ProductListBean::class.java))
        assertFalse(empty.isShowing)
    }

    @Test
    fun recommendationsAfterACancelShowTheirTagNameAndPriceAndTakeTaps() {
        ShopServer.start()
        try {
            val added = mutableListOf<Int>()
            // The add-to-cart callback receives the item's ppid, which is collected in added.
            val adapter = OrderCancelRecommendProAdapter { added += it }
            val list = RecyclerView(activity).apply {
                layoutManager = GridLayoutManager(activity, 2)
                this.adapter = adapter
            }
            activity.setContentView(list)
            // The first item has a link and the second has none; the row tap below must open that
            // link.
            val items = listOf(
                bean("""{"ppid":101,"name":"Phone X 128G","price":"4999.00","link":"https://m.shop.example/category?tabid=5"}""", OrderCancelRecommendProBean::class.java),
                bean("""{"ppid":999,"name":"保护壳","price":"39.90"}""", OrderCancelRecommendProBean::class.java)
            )
            adapter.setList(items)
            // The hint tags arrive asynchronously, so the test then polls until the first name
            // carries its tag.
            OrderCancelRecommendTagHelper.bindHintTags(items, adapter)
            fun name(position: Int) = list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.tvName)?.text?.toString()
            awaitUntil("the hint tag") { name(0)?.startsWith("快递配送") == true }
            // Only item 0 gets "快递配送" put in front of its name; item 1 keeps its plain name.
            assertEquals("快递配送Phone X 128G", name(0))
            assertEquals("保护壳", name(1))
            // "39.90" is shown as "¥39.9": the trailing zero is dropped and the currency sign
            // added.
            assertEquals("¥39.9", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvPrice)!!.text.toString())

            list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btnAddCart)!!.performClick()
            assertEquals(listOf(999), added)
            // Tapping the row, not its button, opens the item's link; the started intent carries
            // it under the router's raw URL key.
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            assertEquals("https://m.shop.example/category?tabid=5",
                shadowOf(activity).nextStartedActivity.getStringExtra(com.github.mzule.activityrouter.router.Routers.KEY_RAW_URL))
        } finally {
            ShopServer.stop()
        }
    }
}
