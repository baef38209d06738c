/*
 * Launches the main screen against the local ShopServer under Robolectric and checks what the home
 * page builds from the server's answers: its tabs and floors, the search hints, the refresh and
 * second-floor pulls, the top-bar links, the badge, the adverts, the shake, grey mode and the
 * header banner. setUp starts the server, takes a deep copy of its JSON data, and leaves a
 * logged-out user in city 530102. tearDown destroys any launched screen, writes the copy back and
 * stops the server, so a test may edit ShopServer.data before or during its run. Each test keeps
 * its screen in host as soon as startHome returns. Asynchronous answers are met with awaitUntil
 * polls, and each BusRecorder is started just before the action whose events it collects.
 */
package com.ch999.home.view

import android.Manifest
import android.content.Intent
import android.os.Looper
import ch999.app.UI.View.CityActivity
import com.ch999.topic.view.fragment.ZxingScanActivity
import com.github.mzule.activityrouter.router.Routers
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.ch999.home.view.dialog.HomeAdvDialog
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import java.time.Duration
import com.youth.banner.Banner
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import com.ch999.home.BusRecorder
import ch999.app.UI.View.MainScreen
import com.ch999.home.adapter
import com.ch999.home.awaitList
import com.ch999.home.home
import com.ch999.home.list
import com.ch999.home.startHome
import com.ch999.home.sub
import com.ch999.home.drag
import com.ch999.home.startedRoute
import com.ch999.testing.touch
import com.ch999.home.R
import com.ch999.home.model.bean.CommonProductBean
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.PrivacyHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.ShopServer
import com.ch999.testing.awaitUntil

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeFragmentTest {
    /**
     * Deep copy of ShopServer.data taken in setUp. tearDown writes its top-level entries back,
     * undoing edits such as the renamed good or the added grey city id.
     */
    private lateinit var savedData: JsonObject
    /**
     * The screen a test launched, or null. Tests set it right after startHome so tearDown destroys
     * it even when an assertion fails. A test that destroys the screen itself sets this back to
     * null.
     */
    private var host: MainScreen? = null

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        ShopServer.start()
        // The copy must be deep because tests change nested objects such as home.goods[0] in
        // place, and a shallow copy would share them.
        savedData = ShopServer.data.deepCopy()
        // A null user id leaves the screen logged out, which the badge and login-tips tests rely
        // on. The city id 530102 is also the one the grey test adds to greyCityIds.
        BaseInfo.getInstance(app).update("userid", null)
        BaseInfo.getInstance(app).update("cityid", "530102")
        PrivacyHelper.agree()
    }

    @After
    fun tearDown() {
        host?.destroy()
        // JsonObject.add replaces the value under an existing key, so each saved top-level entry
        // overwrites its edited counterpart.
        savedData.entrySet().forEach { (k, v) -> ShopServer.data.add(k, v) }
        ShopServer.stop()
    }

    @Test
    fun showsTheHomeFrameTabsAndFirstFloorListFromTheServer() {
        val host = startHome().also { this.host = it }
        // Returns the tab's adapter once the list has loaded; its rows are then read by position
        // and style.
        val adapter = host.awaitList()
        val root = host.home.requireView()
        val tabs = root.requireViewById<TabLayout>(R.id.tab_layout)
        // Only the first label becomes a tab.
        assertEquals(1, tabs.tabCount)
        assertEquals("推荐", tabs.getTabAt(0)!!.customView!!.requireViewById<TextView>(R.id.label_name_tv).text.toString())
        // Floors of tab 100; Kunming stores hold good 201 only. Under the category-tab floor: its first category's goods
        // as category rows (recommend rows may follow, as the list's end shows).
        awaitUntil("the category rows") { adapter.data.size >= 6 }
        assertEquals(listOf(1, 5, 30, 995, 994, 994), adapter.data.take(6).map { it.style })
        // Row 4 has style 994, the first category row, so its bean is the first good of the first
        // category.
        val card = adapter.data[4].`object` as CommonProductBean
        assertEquals("Phone X 128G", card.title)
        assertEquals("本地门店有货", card.description)
        assertEquals("快递配送", (adapter.data[5].`object` as CommonProductBean).description)
        // Four floors against at least six rows: the adapter counts floors apart from the rows
        // they expand into.
        assertEquals(4, adapter.getFloorCount())
        // The search-side advert shows for a city with stores.
        awaitUntil("search ad") { root.requireViewById<ImageView>(R.id.iv_home_top_activity).visibility == View.VISIBLE }
    }

    @Test
    fun userInfoFillsTheSearchHintsAndForwardsTheCartCount() {
        // Set before startHome so the launch already sees a logged-in user.
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", "10001")
        // Started before the launch so it catches events posted while the home loads; only the
        // last one is checked.
        val bus = BusRecorder(10030).start()
        val host = startHome().also { this.host = it }
        val flipper = host.home.requireView().requireViewById<ViewFlipper>(R.id.vf_search)
        // The flipper is filled asynchronously. Its three children match the three names joined in
        // search_key_list below.
        awaitUntil("search hints") { flipper.childCount == 3 }
        assertTrue(flipper.isFlipping)
        assertEquals("Phone X,Earbuds Pro,Charger 65W", AppConfig.getString("search_key_list", ""))
        assertEquals(3, bus.events.last().`object`)
        bus.stop()
    }

    @Test
    fun pullingDownReloadsTheTab() {
        val host = startHome().also { this.host = it }
        host.awaitList()
        // The first good is renamed in the server data only after the first load, so only a fresh
        // request can show the new title.
        goods(0).addProperty("title", "Phone X 256G")
        // Started after the first load, so the single event asserted below comes from the pull
        // alone.
        val bus = BusRecorder(10069).start()
        // Released past the header height but short of the second floor.
        drag(host.home.requireView().requireViewById(R.id.top_swipe_load_layout), 100f, 300f)
        // Row 4 shows goods(0), as in the first test.
        awaitUntil("reloaded card") { (host.adapter()!!.data[4].`object` as CommonProductBean).title == "Phone X 256G" }
        assertEquals(true, bus.events.single().`object`)
        bus.stop()
    }

    @Test
    fun topBarTapsOpenTheirPages() {
        // Granted up front so tapping scan can start ZxingScanActivity without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val host = startHome().also { this.host = it }
        host.awaitList()
        val root = host.home.requireView()
        // Clicks the view, drains the main looper so posted work runs, then takes the next started
        // intent. nextStartedActivity removes the intent it returns, so each call sees only its
        // own tap and gets null when nothing started.
        fun tap(id: Int): Intent? {
            root.requireViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(host.activity).nextStartedActivity
        }
        assertEquals(CityActivity::class.java.name, tap(R.id.ll_area)!!.component!!.className)
        assertEquals(ZxingScanActivity::class.java.name, tap(R.id.ll_home_scan)!!.component!!.className)
        // Search has no page in this app yet: nothing opens.
        assertNull(tap(R.id.vf_search))
        // The search advert is hidden until it loads, so the test waits for it before tapping.
        awaitUntil("search ad") { root.requireViewById<View>(R.id.iv_home_top_activity).visibility == View.VISIBLE }
        // The routed page carries its link in the Routers raw-URL extra, which is read here
        // instead of a component.
        assertEquals("https://m.shop.example/category?from=searchAd", tap(R.id.iv_home_top_activity)!!.getStringExtra(Routers.KEY_RAW_URL))
    }

    @Test
    fun messageBadgeShowsTheCountUpTo99ForALoggedInUser() {
        val host = startHome().also { this.host = it }
        val badge = host.home.requireView().requireViewById<TextView>(R.id.tv_home_top_msg_count)
        // Logged out, since setUp cleared the user id: a count of 5 still leaves the badge
        // invisible.
        host.home.setMessageCount(5)
        assertEquals(View.INVISIBLE, badge.visibility)
        BaseInfo.getInstance(host.activity).update("userid", "10001")
        host.home.setMessageCount(5)
        assertEquals("5", badge.text.toString())
        assertEquals(View.VISIBLE, badge.visibility)
        // Counts above 99 are capped in the text: 120 shows as 99+.
        host.home.setMessageCount(120)
        assertEquals("99+", badge.text.toString())
        // Zero hides the badge again, even for the logged-in user.
        host.home.setMessageCount(0)
        assertEquals(View.INVISIBLE, badge.visibility)
    }

    @Test
    fun loginTipsShowTheBannerWhileLoggedOut() {
        val host = startHome().also { this.host = it }
        val root = host.home.requireView()
        val tips = root.requireViewById<View>(R.id.rl_home_showlogin)
        // The tips appear after a delay, so visibility is polled every 100 ms.
        awaitUntil("login tips", step = 100) { tips.visibility == View.VISIBLE }
        assertEquals("登录后查看专属优惠", root.requireViewById<TextView>(R.id.tvLoginTips).text.toString())
        // Visibility is checked right after posting, with no looper idle, so the tips must already
        // be hidden by the time the post returns.
        BusProvider.getInstance().post(BusEvent(110047))
        assertEquals(View.INVISIBLE, tips.visibility)
    }

    @Test
    fun themeColoursTheTopBar() {
        val host = startHome().also { this.host = it }
        host.awaitList()
        val area = host.home.requireView().requireViewById<TextView>(R.id.tv_area)
        // The colour arrives after the list, so the area text colour is polled until it matches.
        awaitUntil("theme colour") { area.currentTextColor == Color.parseColor("#333333") }
    }

    @Test
    fun shakingShowsTheShakeAdvertAndOpensItsLinkAfterTwoSecondsAndAShakeAfterTheHomeIsGoneIsIgnored() {
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)!!
        // An accelerometer is added to the shadow sensor manager before launch so the home finds
        // one when it registers.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val host = startHome().also { this.host = it }
        host.awaitList()
        // the home listens again after a pause
        host.controller.pause().resume()
        // The same event object is sent again after the home is destroyed.
        val event = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), floatArrayOf(30f, 0f, 0f)).build()
        shadowOf(sensors).sendSensorEventToListeners(event)
        shadowOf(Looper.getMainLooper()).idle()
        // The application shadow's latest popup window is the one the shake opened.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertEquals("摇一摇领优惠券", popup.contentView.requireViewById<TextView>(R.id.tv_shake_msg).text.toString())
        // Two seconds of looper time, not real time, run both the delayed link and the popup's
        // dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("https://m.shop.example/member/user-center?from=shake", startedRoute(host.activity))
        assertFalse(popup.isShowing)
        // Destroyed here, and host is cleared, so tearDown does not destroy the screen twice.
        host.destroy()
        this.host = null
        // Shakes count at most once a second.
        Thread.sleep(1100)
        // No assertion follows: the test passes as long as delivering this shake to any remaining
        // listeners, and draining the looper, raise nothing.
        shadowOf(sensors).sendSensorEventToListeners(event)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun floatImageAndPopupAdvertComeWithTheTabsPage() {
        val host = startHome().also { this.host = it }
        host.awaitList()
        val frame = host.home.requireView().requireViewById<ViewGroup>(R.id.frame_layout)
        // The float image is the frame's last child.
        val float = frame.getChildAt(frame.childCount - 1)
        // The test waits for this tag before touching the view.
        awaitUntil("float image") { float.getTag(R.id.iv_cover) != null }
        touch(float)
        assertEquals("https://m.shop.example/category?from=float", startedRoute(host.activity))
        // The tab's advert shows once and its show is recorded for the tab.
        assertTrue(ShadowDialog.getShownDialogs().any { it is HomeAdvDialog && it.isShowing })
        // 24 × 3,600,000 ms is 86,400,000 ms, i.e. 24 hours. It is stored under a key ending in
        // the tab id 100.
        assertEquals(24 * 3_600_000L, AppConfig.getLong("home_adv_duration_100", 0L))
    }

    @Test
    fun pullingFarOpensTheSecondFloorInsteadOfRefreshing() {
        val host = startHome().also { this.host = it }
        host.awaitList()
        // Drained before the recorder starts so no leftover loading work posts into it.
        shadowOf(Looper.getMainLooper()).idle()
        val bus = BusRecorder(10068).start()
        // The same drag as the reload test, but to 600 instead of 300.
        drag(host.home.requireView().requireViewById(R.id.top_swipe_load_layout), 100f, 600f)
        assertEquals("https://m.shop.example/category?from=secondFloor", startedRoute(host.activity))
        // The recorder stays empty: the far pull posts no event with code 10068.
        assertTrue(bus.events.isEmpty())
        bus.stop()
    }

    @Test
    fun aMourningCityGreysTheHomePage() {
        // Added before launch, using the city id setUp stored, so the first home answer already
        // asks for grey.
        ShopServer.data.getAsJsonObject("home").getAsJsonArray("greyCityIds").add(530102)
        val host = startHome().also { this.host = it }
        host.awaitList()
        // Grey mode is detected through the root view switching to a hardware layer.
        awaitUntil("grey") { host.home.requireView().layerType == View.LAYER_TYPE_HARDWARE }
    }

    @Test
    fun hidingTheHomeTellsTheOtherPagesAndAnUnknownTabKeyShowsTheFirstTab() {
        val host = startHome().also { this.host = it }
        host.awaitList()
        val bus = BusRecorder(110037).start()
        // Called directly rather than through a fragment transaction. Exactly one recorded event
        // is expected, whose content is the string true.
        host.home.onHiddenChanged(true)
        assertEquals("true", bus.events.single().content)
        // The event object carries a tab key. "nope" matches no tab, so the pager stays on item 0.
        BusProvider.getInstance().post(BusEvent(10062).apply { `object` = "nope" })
        assertEquals(0, host.home.requireView().requireViewById<ViewPager2>(R.id.view_pager).currentItem)
        bus.stop()
    }

    @Test
    fun theFirstBannerFloorAlsoFillsTheHeaderBanner() {
        val host = startHome().also { this.host = it }
        host.awaitList()
        val root = host.home.requireView()
        awaitUntil("header banner") { root.requireViewById<View>(R.id.banner_top_bg_ll).visibility == View.VISIBLE }
        val banner = root.requireViewById<Banner<*, *>>(R.id.banner_top_bg)
        // realCount counts the banner's own items: two, taken from the first banner floor.
        assertEquals(2, banner.adapter.realCount)
        // The default top background is hidden once the header banner shows.
        assertEquals(View.INVISIBLE, root.requireViewById<View>(R.id.iv_bg_top_default).visibility)
    }

    /**
     * Returns the live server object, so edits to it change what the next request answers.
     */
    private fun goods(index: Int) = ShopServer.data.getAsJsonObject("home").getAsJsonArray("goods")[index].asJsonObject
}
