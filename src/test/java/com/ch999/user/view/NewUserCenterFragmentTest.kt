/*
 * Opens the main screen's fifth tab (index 4) under Robolectric at a fixed 360x640dp xhdpi
 * configuration and checks the user centre against ShopServer data. A ShopSession rule for user
 * 10001 provides the session. openUserTab first writes a user id, or null for a logged-out user,
 * into BaseInfo. Tests wait with awaitUntil for server texts before asserting. Link taps are
 * checked through the Routers.KEY_RAW_URL extra of the next started activity.
 */
package com.ch999.user.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch999.app.UI.View.MainScreen
import com.ch999.user.R
import com.ch999.user.startMain
import com.github.mzule.activityrouter.router.Routers
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ShopServer
import com.ch999.testing.awaitUntil
import com.ch999.testing.texts
import com.ch999.testing.ShopSession
import com.ch999.testing.tapText
import com.ch999.jiujibase.data.BaseInfo
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NewUserCenterFragmentTest {
    @get:Rule val session = ShopSession(userId = "10001")

    private fun openUserTab(userId: String?): MainScreen {
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", userId)
        return session.startMain().apply { tapTab(4) }
    }

    /**
     * Finds a RecyclerView by id in the fragment shown now. The !! makes a missing fragment or
     * view fail the test at once.
     */
    private fun MainScreen.list(id: Int): RecyclerView = shownFragment()!!.requireView().findViewById(id)!!

    @Test
    fun theUserTabShowsTheUserAndTheirOrderLinks() {
        val screen = openUserTab("10001")
        // Waits for both a membership label and an order title, because neither is on screen until
        // the server data arrives.
        awaitUntil { "金卡会员" in texts(screen.activity.window.decorView) && "手机 X 128G" in texts(screen.activity.window.decorView) }
        val texts = texts(screen.activity.window.decorView)
        assertTrue(texts.containsAll(listOf("test-user", "我的订单", "待付款", "待收货", "售后", "查看物流")))
        // only this user's orders in progress
        assertFalse("耳机" in texts || "平板" in texts)
    }

    @Test
    fun tapsOnOrderMenusAndOrdersOpenTheirLinksThroughTheRouter() {
        val route = "https://m.shop.example/category?tabid="
        // Gives the first menu, the first order's button and its detail distinct tabid values 1, 2
        // and 3, so each assertion below can tell which tap opened which link.
        ShopServer.data.getAsJsonObject("userCenter").apply {
            getAsJsonArray("menus")[0].asJsonObject.addProperty("link", route + "1")
            getAsJsonArray("orders")[0].asJsonObject.addProperty("btnLink", route + "2")
            getAsJsonArray("orders")[0].asJsonObject.addProperty("detailLink", route + "3")
        }
        // Doesn't go through openUserTab, so the user id comes from the session rule alone.
        val screen = session.startMain().apply { tapTab(4) }
        awaitUntil { "手机 X 128G" in texts(screen.activity.window.decorView) }
        fun opened() = shadowOf(screen.activity).nextStartedActivity?.getStringExtra(Routers.KEY_RAW_URL)
        // Drops activities started while the screen opened, so opened() sees only those started by
        // the taps below.
        shadowOf(screen.activity).clearNextStartedActivities()

        tapText(screen.list(R.id.rv_user_center_menus), "待付款")
        assertEquals(route + "1", opened())
        tapText(screen.list(R.id.rv_user_center_ing_orders), "查看物流")
        assertEquals(route + "2", opened())
        tapText(screen.list(R.id.rv_user_center_ing_orders), "手机 X 128G")
        assertEquals(route + "3", opened())
    }

    @Test
    fun aLoggedOutUserSeesNoOrders() {
        val screen = openUserTab(null)
        // A fixed idle is used here instead of awaitUntil, because a logged-out screen has no
        // server text to wait for.
        screen.idle(500)
        assertTrue("未登录" in texts(screen.activity.window.decorView))
        assertEquals(View.GONE, screen.shownFragment()!!.requireView().findViewById<View>(R.id.ll_user_center_orders)!!.visibility)
    }
}
