/*
 * Tests the home page's location flow against ShopServer, with positions faked through
 * Robolectric's LocationManager shadow. A granted fix picks a city and store, and a fix far from
 * the stored city offers a switch. A disabled service or a declined permission falls back to the
 * default area. Once the city is settled, the tests check that the install deep link opens once
 * and that the phone-number banner shows only for a logged-in user. They also check that confirmed
 * notices are recorded on the server and not asked again. setUp clears every stored city and
 * position field. tearDown resets shared location and city-popup state besides restoring the
 * server data. Dialogs are picked by title from those still showing.
 */
package com.ch999.home.view

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import android.widget.ViewFlipper
import ch999.app.UI.View.MainScreen
import com.ch999.home.adapter
import com.ch999.home.awaitList
import com.ch999.home.declineLocation
import com.ch999.home.home
import com.ch999.home.list
import com.ch999.home.startHome
import com.ch999.home.sub
import com.ch999.home.R
import com.ch999.testing.touchText
import com.ch999.home.startedRoute
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.AppModeUtil
import com.ch999.jiujibase.util.PrivacyHelper
import com.ch999.jiujibase.view.CityPopupManager
import config.AppConfig
import com.google.gson.JsonObject
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import org.junit.After
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** Locating the user (the main screen starts it in full mode), the deep link and the notices that follow. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeLocationTest {
    /**
     * Deep copy of the server data; tearDown writes its top-level entries back.
     */
    private lateinit var savedData: JsonObject
    private var host: MainScreen? = null
    /**
     * A getter, so each use fetches the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ShopServer.start()
        savedData = ShopServer.data.deepCopy()
        // All five keys are cleared so every test starts with no city and no position; the
        // switching test sets a city itself.
        listOf("userid", "cityid", "cityname", "lat", "lng").forEach { BaseInfo.getInstance(app).update(it, null) }
        PrivacyHelper.agree()
    }

    @After
    fun tearDown() {
        host?.destroy()
        // The shared waiting flag is reset so the next test's launch does not start with it set.
        AppModeUtil.locationState.isWaiting = false
        // A city switch answer left unconsumed would answer the next prompt.
        CityPopupManager.markHandled()
        savedData.entrySet().forEach { (k, v) -> ShopServer.data.add(k, v) }
        ShopServer.stop()
    }

    /** Grants the location, by default one in Kunming's 五华区. */
    private fun grantLocation(lat: Double = 25.04, lng: Double = 102.71) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The fix becomes the last known location of the GPS provider enabled just above,
        // timestamped with the current time.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            time = System.currentTimeMillis()
        })
    }

    @Test
    fun aLocatedUserGetsTheNearestCityAndStoreThenTheDeepLinkAndTheNotices() {
        grantLocation()
        val host = startHome().also { this.host = it }
        host.awaitList()
        val root = host.home.requireView()
        val area = root.requireViewById<TextView>(R.id.tv_area)
        // The area shows the county and the store joined by a space, polled every 100 ms.
        awaitUntil("located area", step = 100) { area.text.toString() == "五华区 昆明南屏街店" }
        assertEquals(530102, BaseInfo.getInstance(app).info.cityId)
        assertEquals(2, root.requireViewById<ViewFlipper>(R.id.flipperArea).childCount)
        // The deep link opens its page, then the notices show.
        awaitUntil("deep link") { startedRoute(host.activity) == "https://m.shop.example/category?from=install" }
        // The notice is awaited only after the deep link opened, keeping the order the comment
        // above describes.
        awaitUntil("notice") { notice() != null }
        val notice = notice()!!
        assertEquals("我们更新了隐私政策，请查看", shadowOf(notice).message.toString())
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!notice.isShowing)
    }

    @Test
    fun switchingToTheLocatedCityStoresTheLocatedCounty() {
        // With 530102 stored, a fix in another city is what brings up the switch dialog.
        BaseInfo.getInstance(app).update("cityid", "530102")
        BaseInfo.getInstance(app).update("cityname", "五华区")
        // No notices, which would hold the switch dialog back.
        ShopServer.data.getAsJsonObject("home").add("notices", com.google.gson.JsonArray())
        grantLocation(30.65, 104.08)
        val host = startHome().also { this.host = it }
        host.awaitList()
        // Located in Chengdu's 锦江区, the user switches to it.
        val switch = { alerts().firstOrNull { shadowOf(it).title.toString() == "切换城市" } }
        awaitUntil("the switch dialog", step = 100) { switch() != null }
        switch()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Both conditions must hold together: the dialog has closed, and the stored city id is the
        // located county's.
        awaitUntil("the located county", step = 100) { switch() == null && BaseInfo.getInstance(app).info.cityId == 510104 }
        assertEquals("锦江区", BaseInfo.getInstance(app).info.cityName)
    }

    @Test
    fun aNewInstallThatAgreesToTheTermsInTheAppGetsTheDeepLinkOnce() {
        // The privacy flag is stored as not agreed, so the app asks for the terms itself.
        AppConfig.putBoolean("privacy_agreed", false)
        grantLocation()
        val host = startHome().also { this.host = it }
        // a tab beyond the home asks the terms first
        touchText(host.activity.window.decorView, "分类")
        // single fails unless exactly one showing alert has this title. Accepting it is what the
        // deep link waits for.
        alerts().single { shadowOf(it).title.toString() == "隐私政策" }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitUntil("deep link", step = 100) { startedRoute(host.activity) == "https://m.shop.example/category?from=install" }
        // A pause and resume, then three seconds of looper time, must not open the deep link a
        // second time.
        host.controller.pause().resume()
        host.idle(3000)
        assertNull(startedRoute(host.activity))
    }

    @Test
    fun withTheLocationServiceOffTheHomeAsksToTurnItOnAndKeepsNoPosition() {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With both providers off, the home has no way to get a position.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val host = startHome().also { this.host = it }
        host.awaitList()
        val titles = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().map { shadowOf(it).title?.toString() }
        // The list of titles is the failure message, so a miss shows which dialogs did appear.
        assertTrue(titles.toString(), "定位服务未开启" in titles)
        // The located-city answer without a position leaves none.
        awaitUntil("default area") { BaseInfo.getInstance(app).info.cityId == 530102 }
        assertEquals("", BaseInfo.getInstance(app).info.lngLatStr)
    }

    /** Turns the location service on without a permission, starts the home and declines the request. */
    private fun startDeclined(): MainScreen {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the provider is turned on. No permission is granted, so the home asks and
        // declineLocation refuses.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val host = startHome().also { this.host = it }
        host.awaitList()
        host.declineLocation()
        return host
    }

    /**
     * getShownDialogs keeps dialogs that were later dismissed, so only those still showing count.
     */
    private fun alerts() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it.isShowing }

    /**
     * The newest showing alert other than the location-permission prompt, or null.
     */
    private fun notice(): AlertDialog? = alerts().lastOrNull { shadowOf(it).title?.toString() != "开启定位权限" }

    @Test
    fun decliningLocationWithNoCityTakesTheDefaultAreaAndAskNoLoggedOutUserAboutANumber() {
        val host = startDeclined()
        val area = host.home.requireView().requireViewById<TextView>(R.id.tv_area)
        // With no stored city and location declined, the area falls back to the default county.
        // setUp left the user logged out.
        awaitUntil("default area") { area.text.toString() == "五华区" }
        assertEquals(530102, BaseInfo.getInstance(app).info.cityId)
        awaitUntil("notice") { notice() != null }
        // Half a second more of looper time after the notice gives a late banner a chance to show
        // before the check that it did not.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertFalse(host.home.requireView().requireViewById<View>(R.id.week_check_banner).isShown)
    }

    @Test
    fun aLoggedInUserConfirmsTheNumberAndTheNoticesWhichDoNotComeAgain() {
        BaseInfo.getInstance(app).update("userid", "10001")
        val host = startDeclined()
        val banner = host.home.requireView().requireViewById<View>(R.id.week_check_banner)
        awaitUntil("banner") { banner.isShown }
        assertEquals("你的手机号 138****0000 还在使用吗？", banner.requireViewById<TextView>(R.id.tvBannerText).text.toString())
        touchText(banner, "确认")
        // The privacy notice, the price-protect notice and the home notice, each confirmed its way.
        val titles = mutableListOf<String>()
        repeat(3) {
            // Waiting for a title not yet collected keeps the same notice from being counted
            // twice.
            awaitUntil("notice") { notice()?.let { shadowOf(it).title.toString() !in titles } == true }
            titles += shadowOf(notice()!!).title.toString()
            notice()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        assertEquals(listOf("隐私政策更新", "保价提醒", "首页公告"), titles)
        // The confirmations the server recorded, as a set, or null before any exist.
        val confirmed = { ShopServer.data.getAsJsonObject("home").getAsJsonArray("confirmed")?.map { it.asString }?.toSet() }
        // The whole set must match, so a missing or extra confirmation keeps the wait going.
        awaitUntil("confirmations") { confirmed() == setOf("banner:10001", "popType:1", "noticeType:1", "index") }
        // Opened again: nothing left to ask.
        host.destroy()
        // A second launch reads the same server data, which now holds the confirmations.
        val again = startHome().also { this.host = it }
        again.awaitList()
        // About half a second of real time, with the looper drained every 10 ms, lets any late
        // answer show a notice before the test asserts there is none.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertNull(notice())
        assertFalse(again.home.requireView().requireViewById<View>(R.id.week_check_banner).isShown)
    }

    @Test
    fun aLoggedInUserWithNoNoticesStillGetsThePhoneBanner() {
        BaseInfo.getInstance(app).update("userid", "10001")
        // An empty notices array leaves the banner as the only thing to confirm.
        ShopServer.data.getAsJsonObject("home").add("notices", com.google.gson.JsonArray())
        val host = startDeclined()
        val banner = host.home.requireView().requireViewById<View>(R.id.week_check_banner)
        awaitUntil("banner") { banner.isShown }
        assertNull(notice())
        touchText(banner, "确认")
        assertFalse(banner.isShown)
        // Exactly one confirmation, from the banner, since there is no notice to add more.
        awaitUntil("confirmation") { ShopServer.data.getAsJsonObject("home").getAsJsonArray("confirmed")?.size() == 1 }
    }
}
