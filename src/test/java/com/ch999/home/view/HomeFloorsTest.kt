package com.ch999.home.view

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.home.BusRecorder
import com.ch999.home.HomeHost
import com.ch999.home.R
import com.ch999.home.model.bean.RecycleFloorBean
import com.ch999.home.startedRoute
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.PrivacyHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
import org.robolectric.shadows.ShadowDialog
import server.ShopServer
import com.ch999.testing.awaitUntil

/** Floors that call back their page: bargain, group buy, trade-in, orders and the flash sale's count-down and categories. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeFloorsTest {
    private lateinit var savedData: JsonObject
    private var host: HomeHost? = null

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ShopServer.start()
        savedData = ShopServer.data.deepCopy()
        BaseInfo.getInstance(app).update("userid", "10001")
        BaseInfo.getInstance(app).update("cityid", "530102")
        PrivacyHelper.agree()
    }

    @After
    fun tearDown() {
        host?.destroy()
        savedData.entrySet().forEach { (k, v) -> ShopServer.data.add(k, v) }
        ShopServer.stop()
    }

    private fun alerts() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()

    @Test
    fun eachFloorCallsItsPageAsTapped() {
        val tab = ShopServer.data.getAsJsonObject("home").getAsJsonArray("tabs")[0].asJsonObject
        val floors = JsonParser.parseString("""[
            {"style":21,"object":[{"id":"203","title":"Earbuds Pro","price":"599.00","link":"https://m.shop.example/category?from=bargain"}]},
            {"style":23,"object":[{"id":"204","title":"Charger 65W","price":"149.00","link":"https://m.shop.example/category?from=groupBuy"}]},
            {"style":40,"object":[{"title":"Phone X 128G","price":"2600"}]},
            {"style":41,"object":[{"title":"订单 1001","description":"待付款","link":"https://m.shop.example/member/user-center","dialog":{"title":"订单待付款","content":"请在 30 分钟内付款"}}]}
        ]""").asJsonArray.apply { addAll(tab.getAsJsonArray("floors")) }
        tab.add("floors", floors)
        val host = HomeHost().also { this.host = it }
        host.awaitList()
        fun floor(position: Int) = host.list().findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        // Bargain: the reminder is set by the server, and the button then cancels it.
        floor(0).getChildAt(1).performClick()
        awaitUntil("reminder") {
            alerts().any { shadowOf(it).message?.toString() == "已设置提醒" }
        }
        assertEquals("取消提醒", (floor(0).getChildAt(1) as TextView).text.toString())
        // Group buy opens the floor's good.
        floor(1).getChildAt(0).performClick()
        assertEquals("https://m.shop.example/category?from=groupBuy", startedRoute(host.activity))
        // Trade-in hands the model to the home page.
        val bus = BusRecorder(10060).start()
        floor(2).getChildAt(0).performClick()
        assertEquals("Phone X 128G", (bus.events.single().`object` as RecycleFloorBean.RankVOBean.TradeInBean).title)
        bus.stop()
        // An order with a dialog shows it.
        floor(3).getChildAt(0).performClick()
        idle()
        assertEquals("订单待付款", shadowOf(alerts().last()).title.toString())
        // The flash sale counts down its slot and fills the category popup, where a pick closes it.
        val countDown = floor(5).getChildAt(0) as TextView
        assertTrue(countDown.text.toString(), countDown.text.matches(Regex("距本场结束 0[01]:\\d\\d:\\d\\d")))
        val sub = host.sub()!!.requireView()
        assertEquals(View.VISIBLE, sub.requireViewById<View>(R.id.sub_category_layout).visibility)
        sub.requireViewById<CheckBox>(R.id.sub_checkbox).isChecked = true
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        val categories = popup.contentView.requireViewById<RecyclerView>(R.id.pop_recycle_view)
        idle()
        assertEquals(2, categories.adapter!!.itemCount)
        categories.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertFalse(popup.isShowing)
    }
}
