package com.ch999.home.view

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import android.widget.ViewFlipper
import com.ch999.home.HomeHost
import com.ch999.home.R
import com.ch999.home.RouteTargetActivity
import com.ch999.home.awaitUntil
import com.ch999.home.startedRoute
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.AppModeUtil
import com.ch999.jiujibase.util.PrivacyHelper
import com.google.gson.JsonObject
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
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
import org.robolectric.shadows.ShadowDialog
import server.ShopServer

/** Locating the user (event 10089 starts it in full mode), the deep link and the notices that follow. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeLocationTest {
    private lateinit var savedData: JsonObject
    private var host: HomeHost? = null
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ShopServer.start()
        savedData = ShopServer.data.deepCopy()
        listOf("userid", "cityid", "cityname", "lat", "lng").forEach { BaseInfo.getInstance(app).update(it, null) }
        PrivacyHelper.agree()
        RouteTargetActivity.register()
    }

    @After
    fun tearDown() {
        host?.destroy()
        AppModeUtil.locationState.isWaiting = false
        savedData.entrySet().forEach { (k, v) -> ShopServer.data.add(k, v) }
        ShopServer.stop()
    }

    @Test
    fun aLocatedUserGetsTheNearestCityAndStoreThenTheDeepLinkAndTheNotices() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 25.04
            longitude = 102.71
            time = System.currentTimeMillis()
        })
        val host = HomeHost().also { this.host = it }
        host.awaitList()
        AppModeUtil.locationState.isWaiting = true
        BusProvider.getInstance().post(BusEvent(10089))
        val root = host.fragment.requireView()
        val area = root.requireViewById<TextView>(R.id.tv_area)
        awaitUntil("located area") { area.text.toString() == "五华区 昆明南屏街店" }
        assertEquals(530102, BaseInfo.getInstance(app).info.cityId)
        assertEquals(2, root.requireViewById<ViewFlipper>(R.id.flipperArea).childCount)
        // The deep link opens its page, then the notices show.
        awaitUntil("deep link") { startedRoute(host.activity) == "https://m.shop.example/activity/install" }
        awaitUntil("notice") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("我们更新了隐私政策，请查看", shadowOf(notice).message.toString())
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!notice.isShowing)
    }

    @Test
    fun withTheLocationServiceOffTheHomeAsksToTurnItOnAndKeepsNoPosition() {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val host = HomeHost().also { this.host = it }
        host.awaitList()
        BusProvider.getInstance().post(BusEvent(10089))
        shadowOf(Looper.getMainLooper()).idle()
        val titles = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().map { shadowOf(it).title?.toString() }
        assertTrue(titles.toString(), "定位服务未开启" in titles)
        assertEquals("0,0", BaseInfo.getInstance(app).info.lngLatStr)
    }
}
