package com.ch999.user

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch999.app.UI.View.MainScreen
import com.ch999.user.view.fragment.MemberCenterFragment
import com.github.mzule.activityrouter.router.a0_2
import com.google.gson.JsonObject
import com.scorpio.mylib.Routers.PageRouter
import com.youth.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ShopServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MemberCenterTest {
    private val support = UserTestSupport()

    @After
    fun tearDown() = support.tearDown()

    private fun openMemberTab(userId: String? = "10001"): MainScreen {
        support.setUp(userId)
        return support.start().apply {
            tapTab(2)
            assertTrue(waitUntil { "会员折扣抢购" in visibleTexts() && "抢购" in visibleTexts() })
        }
    }

    private fun MainScreen.list(): RecyclerView =
        (shownFragment() as MemberCenterFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!

    private fun MainScreen.tapText(text: String) {
        // lets the list lay out rows that changed (frames are due a few ms later)
        assertTrue("no $text", waitUntil { idle(20); list().viewWithText(text) != null })
        tap(list().viewWithText(text)!!)
        idle()
    }

    private fun MainScreen.openedLink(): String? =
        shadowOf(activity).nextStartedActivity?.getStringExtra(a0_2.a)

    private val member: JsonObject get() = ShopServer.data.getAsJsonObject("memberCenter")

    @Test
    fun memberTabShowsTheBannerFlashSaleVipTitleAndProductCards() {
        val screen = openMemberTab()
        val texts = screen.visibleTexts()
        assertTrue(texts.containsAll(listOf("会员折扣抢购", "后结束", "蓝牙耳机", "会员专享", "更多福利", "手机壳 黑色")))
        val fragment = screen.shownFragment()!!.requireView()
        val countDown = listOf(R.id.tvHour, R.id.tvMinute, R.id.tvSecond).map { fragment.findViewById<TextView>(it)!!.text.toString() }
        assertTrue(countDown.toString(), countDown.all { it.matches(Regex("\\d\\d")) } && countDown[0] == "00")
        assertEquals(2, fragment.findViewById<Banner<*, *>>(R.id.bannerMemberAdv)!!.adapter.realCount)
        // SVIP 35 below member 39: the SVIP price shows over the struck member price
        val price = (screen.list().viewWithText("手机壳 黑色")!!.parent as View).findViewById<TextView>(R.id.tvPrice)!!.text.toString()
        assertTrue(price, price.contains("¥35.00") && price.endsWith("\n¥39"))
        assertEquals(View.GONE, fragment.findViewById<View>(R.id.llLogin)!!.visibility)
    }

    @Test
    fun tapsOnTheBannerSaleCardsAndMoreOpenTheirLinksThroughTheRouter() {
        val screen = openMemberTab()
        val route = "https://m.shop.example/category?tabid="
        screen.tapText("更多福利")
        assertEquals("https://m.shop.example/member/welfare", member.getAsJsonObject("vipSale").get("url").asString)

        // links the app can route: the category page
        ShopServer.data.getAsJsonObject("memberCenter").apply {
            getAsJsonArray("advImages")[0].asJsonObject.addProperty("link", route + "1")
            getAsJsonObject("discount").getAsJsonArray("product")[0].asJsonObject.addProperty("link", route + "2")
            getAsJsonArray("waterfall")[0].asJsonObject.addProperty("link", route + "3")
            getAsJsonObject("vipSale").addProperty("url", route + "4")
            getAsJsonObject("discount").addProperty("title", "抢购进行中")
        }
        screen.shownFragment()!!.let { (it as MemberCenterFragment).openUrl("https://m.shop.example/member/user-center") }
        assertTrue(screen.waitUntil { "抢购进行中" in screen.visibleTexts() })
        shadowOf(screen.activity).clearNextStartedActivities()

        val banner = screen.shownFragment()!!.requireView().findViewById<Banner<*, *>>(R.id.bannerMemberAdv)!!
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        pages.findViewHolderForAdapterPosition(banner.currentItem)!!.itemView.performClick()
        assertEquals(route + "1", screen.openedLink())
        screen.tapText("蓝牙耳机")
        assertEquals(route + "2", screen.openedLink())
        screen.tapText("手机壳 黑色")
        assertEquals(route + "3", screen.openedLink())
        screen.tapText("更多福利")
        assertEquals(route + "4", screen.openedLink())
    }

    @Test
    fun aLoggedOutMemberSeesTheLoginPromptAndCardsOpenTheSignIn() {
        val screen = openMemberTab(userId = null)
        member.getAsJsonArray("waterfall")[0].asJsonObject.addProperty("link", "https://m.shop.example/category?tabid=3")
        val fragment = screen.shownFragment()!!.requireView()
        assertEquals(View.VISIBLE, fragment.findViewById<View>(R.id.llLogin)!!.visibility)
        shadowOf(screen.activity).clearNextStartedActivities()
        screen.tapText("手机壳 黑色")
        assertEquals("login", screen.openedLink())
    }

    @Test
    fun theWaterfallLoadsTheNextPageAtTheEnd() {
        support.setUp()
        val waterfall = member.getAsJsonArray("waterfall")
        for (i in 1..20) {
            waterfall.add(JsonObject().apply {
                addProperty("partitionId", 1); addProperty("type", 1); addProperty("isProduct", true)
                addProperty("ppid", 5000 + i); addProperty("productName", "配件 $i"); addProperty("memberPrice", "9.00")
            })
        }
        val screen = support.start()
        screen.tapTab(2)
        val list = screen.list()
        assertTrue(screen.waitUntil { list.adapter!!.itemCount > 20 })
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        screen.idle()
        assertTrue(screen.waitUntil {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.viewWithText("配件 20") != null
        })
    }

    @Test
    fun theMemberCentreLinkOfAnOrderShowsThePartitionOfItsType() {
        support.setUp()
        // a division without key: its type goes as "type"
        member.getAsJsonArray("divisions")[1].asJsonObject.addProperty("key", "")
        member.getAsJsonArray("waterfall").add(JsonObject().apply {
            addProperty("partitionId", 2); addProperty("type", 3); addProperty("isProduct", true)
            addProperty("ppid", 4006); addProperty("productName", "维修优惠券"); addProperty("memberPrice", "9.00")
        })
        val link = PageRouter.resolve(RuntimeEnvironment.getApplication(), "https://m.shop.example/member/user-center?orderType=recover")!!
        val screen = support.start(link)
        assertTrue(screen.waitUntil { "以旧换新补贴券" in screen.visibleTexts() })
        assertTrue("手机壳 黑色" !in screen.visibleTexts())
        assertTrue("维修优惠券" !in screen.visibleTexts())
    }

    @Test
    fun theAdvertBannerShowsItsPlaceholderWhileItsImageLoads() {
        val screen = openMemberTab()
        val banner = screen.shownFragment()!!.requireView().findViewById<Banner<*, *>>(R.id.bannerMemberAdv)!!
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        val image = pages.findViewHolderForAdapterPosition(banner.currentItem)!!.itemView.findViewById<ImageView>(R.id.ivMemberAdv)!!
        assertTrue(image.isShown && image.drawable != null)
    }

    @Test
    fun theBackToTopButtonShowsItsArrowAndTakesTheListUp() {
        support.setUp()
        val waterfall = member.getAsJsonArray("waterfall")
        for (i in 1..12) waterfall.add(JsonObject().apply {
            addProperty("partitionId", 1); addProperty("type", 1); addProperty("isProduct", true)
            addProperty("ppid", 5000 + i); addProperty("productName", "配件 $i"); addProperty("memberPrice", "9.00")
        })
        val screen = support.start()
        screen.tapTab(2)
        val list = screen.list()
        assertTrue(screen.waitUntil { list.adapter!!.itemCount > 12 })
        val backTop = screen.shownFragment()!!.requireView().findViewById<ViewGroup>(R.id.btnBackTop)!!
        assertTrue(screen.waitUntil { list.scrollBy(0, 400); backTop.isShown })
        assertTrue((backTop.getChildAt(0) as ImageView).drawable != null)
        tap(backTop)
        screen.idle(100)
        assertEquals(0, list.computeVerticalScrollOffset())
    }

    @Test
    fun theFlashSaleReloadsWhenItsCountdownEnds() {
        support.setUp()
        member.getAsJsonObject("discount").addProperty("periodMinutes", 1)
        val screen = support.start()
        screen.tapTab(2)
        assertTrue(screen.waitUntil { "会员折扣抢购" in screen.visibleTexts() })
        member.getAsJsonObject("discount").addProperty("title", "下一场抢购")
        screen.idle(61_000)
        assertTrue(screen.waitUntil { "下一场抢购" in screen.visibleTexts() })
    }
}
