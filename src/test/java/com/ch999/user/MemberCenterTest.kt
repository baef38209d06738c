/*
 * Drives the member-centre tab, tab 2 of the main screen, against the memberCenter object in
 * ShopServer's data, logged in as user 10001 unless a test clears it. Tests edit that JSON either
 * before starting the screen or before a reload that the fragment runs itself. They then read the
 * shown texts, views found by id, and the links handed to the router. A link is read as the
 * raw-URL extra of the next activity the main screen started, so earlier starts are cleared before
 * the taps whose links are checked. The session rule restores the data and closes the screen after
 * each test.
 */
package com.ch999.user

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch999.app.UI.View.MainScreen
import com.ch999.user.view.fragment.MemberCenterFragment
import com.github.mzule.activityrouter.router.Routers
import com.google.gson.JsonObject
import com.scorpio.mylib.Routers.PageRouter
import com.youth.banner.Banner
import org.junit.Rule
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
import java.time.Duration
import com.ch999.testing.awaitUntil
import com.ch999.testing.texts
import com.ch999.testing.ShopSession
import com.ch999.testing.tapText
import com.ch999.testing.viewWithText
import com.ch999.jiujibase.data.BaseInfo

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MemberCenterTest {
    @get:Rule val session = ShopSession(userId = "10001")

    /**
     * The user id is written before the main screen starts, since the tab reads it when it loads.
     * The wait needs both the flash-sale heading and its button text, so the list holds its data.
     */
    private fun openMemberTab(userId: String? = "10001"): MainScreen {
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", userId)
        return session.startMain().apply {
            tapTab(2)
            awaitUntil { "会员折扣抢购" in texts(activity.window.decorView) && "抢购" in texts(activity.window.decorView) }
        }
    }

    /**
     * The cast throws if the shown fragment is not MemberCenterFragment, for example when another
     * tab is showing.
     */
    private fun MainScreen.list(): RecyclerView =
        (shownFragment() as MemberCenterFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!

    /**
     * Each call consumes one started activity and gives null when nothing was started since the
     * last read.
     */
    private fun MainScreen.openedLink(): String? =
        shadowOf(activity).nextStartedActivity?.getStringExtra(Routers.KEY_RAW_URL)

    /**
     * Read afresh on each use, so edits change the data the server answers from on its next
     * request.
     */
    private val member: JsonObject get() = ShopServer.data.getAsJsonObject("memberCenter")

    @Test
    fun memberTabShowsTheBannerFlashSaleVipTitleAndProductCards() {
        val screen = openMemberTab()
        val texts = texts(screen.activity.window.decorView)
        assertTrue(texts.containsAll(listOf("会员折扣抢购", "后结束", "蓝牙耳机", "会员专享", "更多福利", "手机壳 黑色")))
        val fragment = screen.shownFragment()!!.requireView()
        // Hours, minutes and seconds are read as shown. Each must be two digits, and the hours
        // must be 00.
        val countDown = listOf(R.id.tvHour, R.id.tvMinute, R.id.tvSecond).map { fragment.findViewById<TextView>(it)!!.text.toString() }
        assertTrue(countDown.toString(), countDown.all { it.matches(Regex("\\d\\d")) } && countDown[0] == "00")
        // realCount is the number of adverts the banner was given, two in the data.
        assertEquals(2, fragment.findViewById<Banner<*, *>>(R.id.bannerMemberAdv)!!.adapter.realCount)
        // SVIP 35 below member 39: the SVIP price shows over the struck member price
        val price = (viewWithText(screen.list(), "手机壳 黑色")!!.parent as View).findViewById<TextView>(R.id.tvPrice)!!.text.toString()
        // The price text starts with the SVIP price and ends with the member price on its own
        // line, so 35 and 39 give "¥35.00" first and "\n¥39" last.
        assertTrue(price, price.contains("¥35.00") && price.endsWith("\n¥39"))
        // The login prompt stays hidden because the session user is logged in.
        assertEquals(View.GONE, fragment.findViewById<View>(R.id.llLogin)!!.visibility)
    }

    @Test
    fun tapsOnTheBannerSaleCardsAndMoreOpenTheirLinksThroughTheRouter() {
        val screen = openMemberTab()
        val route = "https://m.shop.example/category?tabid="
        // This tap comes before the edits below; the assertion checks the welfare url the data
        // starts with, not an opened link.
        tapText(screen.list(), "更多福利")
        assertEquals("https://m.shop.example/member/welfare", member.getAsJsonObject("vipSale").get("url").asString)

        // links the app can route: the category page
        ShopServer.data.getAsJsonObject("memberCenter").apply {
            // Each tappable kind gets its own tabid from 1 to 4, so every opened link shows which
            // element was tapped. The new title shows when the reloaded data has reached the
            // screen.
            getAsJsonArray("advImages")[0].asJsonObject.addProperty("link", route + "1")
            getAsJsonObject("discount").getAsJsonArray("product")[0].asJsonObject.addProperty("link", route + "2")
            getAsJsonArray("waterfall")[0].asJsonObject.addProperty("link", route + "3")
            getAsJsonObject("vipSale").addProperty("url", route + "4")
            getAsJsonObject("discount").addProperty("title", "抢购进行中")
        }
        // Opening the member-centre link through the fragment makes it load again, which picks up
        // the edited data.
        screen.shownFragment()!!.let { (it as MemberCenterFragment).openUrl("https://m.shop.example/member/user-center") }
        // the rows that changed are laid out a few ms later
        awaitUntil { screen.idle(20); texts(screen.activity.window.decorView).containsAll(listOf("抢购进行中", "手机壳 黑色")) }
        // Activities started during the reload are dropped, so each openedLink below reads the one
        // started by its own tap.
        shadowOf(screen.activity).clearNextStartedActivities()

        val banner = screen.shownFragment()!!.requireView().findViewById<Banner<*, *>>(R.id.bannerMemberAdv)!!
        // ViewPager2 keeps its pages in an inner RecyclerView, and the holder at the current item
        // is clicked directly.
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        pages.findViewHolderForAdapterPosition(banner.currentItem)!!.itemView.performClick()
        assertEquals(route + "1", screen.openedLink())
        tapText(screen.list(), "蓝牙耳机")
        assertEquals(route + "2", screen.openedLink())
        tapText(screen.list(), "手机壳 黑色")
        assertEquals(route + "3", screen.openedLink())
        tapText(screen.list(), "更多福利")
        assertEquals(route + "4", screen.openedLink())
    }

    @Test
    fun aLoggedOutMemberSeesTheLoginPromptAndCardsOpenTheSignIn() {
        // With no user id the tab shows its login prompt, and tapping a card must open the login
        // route, not the card's link.
        val screen = openMemberTab(userId = null)
        member.getAsJsonArray("waterfall")[0].asJsonObject.addProperty("link", "https://m.shop.example/category?tabid=3")
        val fragment = screen.shownFragment()!!.requireView()
        assertEquals(View.VISIBLE, fragment.findViewById<View>(R.id.llLogin)!!.visibility)
        shadowOf(screen.activity).clearNextStartedActivities()
        tapText(screen.list(), "手机壳 黑色")
        assertEquals("login", screen.openedLink())
    }

    @Test
    fun theWaterfallLoadsTheNextPageAtTheEnd() {
        val waterfall = member.getAsJsonArray("waterfall")
        // Twenty more partition-1 products are added before the screen starts, so the first page
        // of the list already holds over 20 rows.
        for (i in 1..20) {
            waterfall.add(JsonObject().apply {
                addProperty("partitionId", 1); addProperty("type", 1); addProperty("isProduct", true)
                addProperty("ppid", 5000 + i); addProperty("productName", "配件 $i"); addProperty("memberPrice", "9.00")
            })
        }
        val screen = session.startMain()
        screen.tapTab(2)
        val list = screen.list()
        awaitUntil { list.adapter!!.itemCount > 20 }
        // Scrolling to the end is what asks for the next page.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        screen.idle()
        // The scroll repeats inside the wait because each page that arrives adds rows below the
        // old end, until the last added product is shown.
        awaitUntil {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            viewWithText(list, "配件 20") != null
        }
    }

    @Test
    fun theMemberCentreLinkOfAnOrderShowsThePartitionOfItsType() {
        // a division without key: its type goes as "type"
        member.getAsJsonArray("divisions")[1].asJsonObject.addProperty("key", "")
        // This partition-2, type-3 item must stay hidden when the link selects another partition.
        member.getAsJsonArray("waterfall").add(JsonObject().apply {
            addProperty("partitionId", 2); addProperty("type", 3); addProperty("isProduct", true)
            addProperty("ppid", 4006); addProperty("productName", "维修优惠券"); addProperty("memberPrice", "9.00")
        })
        // PageRouter.resolve turns the member-centre link with orderType=recover into the intent
        // the main screen starts with. Only the partition of that order type may then show, so the
        // type-1 phone case and the new item are both absent.
        val link = PageRouter.resolve(RuntimeEnvironment.getApplication(), "https://m.shop.example/member/user-center?orderType=recover")!!
        val screen = session.startMain(link)
        awaitUntil { "以旧换新补贴券" in texts(screen.activity.window.decorView) }
        assertTrue("手机壳 黑色" !in texts(screen.activity.window.decorView))
        assertTrue("维修优惠券" !in texts(screen.activity.window.decorView))
    }

    @Test
    fun theAdvertBannerShowsItsPlaceholderWhileItsImageLoads() {
        val screen = openMemberTab()
        val banner = screen.shownFragment()!!.requireView().findViewById<Banner<*, *>>(R.id.bannerMemberAdv)!!
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        val image = pages.findViewHolderForAdapterPosition(banner.currentItem)!!.itemView.findViewById<ImageView>(R.id.ivMemberAdv)!!
        // The image must be shown with a drawable already set while the advert image is still
        // loading.
        assertTrue(image.isShown && image.drawable != null)
    }

    @Test
    fun theBackToTopButtonShowsItsArrowAndTakesTheListUp() {
        val waterfall = member.getAsJsonArray("waterfall")
        // Twelve extra products make the list long enough to scroll down step by step.
        for (i in 1..12) waterfall.add(JsonObject().apply {
            addProperty("partitionId", 1); addProperty("type", 1); addProperty("isProduct", true)
            addProperty("ppid", 5000 + i); addProperty("productName", "配件 $i"); addProperty("memberPrice", "9.00")
        })
        val screen = session.startMain()
        screen.tapTab(2)
        val list = screen.list()
        awaitUntil { list.adapter!!.itemCount > 12 }
        val backTop = screen.shownFragment()!!.requireView().findViewById<ViewGroup>(R.id.btnBackTop)!!
        // Scrolls 400 px each round until the back-to-top button is shown, which happens only
        // after the list has moved down.
        awaitUntil { list.scrollBy(0, 400); backTop.isShown }
        assertTrue((backTop.getChildAt(0) as ImageView).drawable != null)
        backTop.performClick()
        screen.idle(100)
        // After the click and 100 ms of the looper's clock, the list must be back at offset 0.
        assertEquals(0, list.computeVerticalScrollOffset())
    }

    @Test
    fun theFlashSaleReloadsWhenItsCountdownEndsAndItsCountdownStopsWithThePage() {
        // A one-minute period makes the first flash sale end during the test.
        member.getAsJsonObject("discount").addProperty("periodMinutes", 1)
        val screen = session.startMain()
        screen.tapTab(2)
        awaitUntil { "会员折扣抢购" in texts(screen.activity.window.decorView) }
        // The next answer gets a new title and a 60-minute period, so the reload is visible and
        // the new countdown does not end during the test.
        member.getAsJsonObject("discount").addProperty("title", "下一场抢购")
        member.getAsJsonObject("discount").addProperty("periodMinutes", 60)
        // Moving the clock 61 s passes the end of the one-minute period, which must set off the
        // reload that shows the new title.
        screen.idle(61_000)
        awaitUntil { "下一场抢购" in texts(screen.activity.window.decorView) }
        val second = screen.shownFragment()!!.requireView().findViewById<TextView>(R.id.tvSecond)!!
        // The seconds view is kept, then the screen is destroyed. Its text must not change over 2
        // s of clock, which shows the countdown stopped with the page.
        session.closeAll()
        val shown = second.text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(shown, second.text.toString())
    }
}
