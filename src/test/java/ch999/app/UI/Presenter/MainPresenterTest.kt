package ch999.app.UI.Presenter

import android.app.Activity
import android.os.Looper
import ch999.app.UI.Model.Bean.FloatingWindowBean
import ch999.app.UI.View.MainScreen
import ch999.app.UI.View.MainView
import com.ch999.home.model.bean.HomeLoginBannerBean
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.helper.TabLoginChecker
import com.ch999.upgrade.UpgradeManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ShopServer

@RunWith(RobolectricTestRunner::class)
class MainPresenterTest {
    private class Recorder : MainView {
        val calls = mutableListOf<String>()
        var ad: List<Any?>? = null
        var banner: HomeLoginBannerBean? = null
        var floating: FloatingWindowBean? = null

        override fun showAdvertisement(imgUrl: String?, videoUrl: String?, detailUrl: String?, time: Int) {
            ad = listOf(imgUrl, videoUrl, detailUrl, time); calls += "ad"
        }
        override fun onFail(msg: String?) { calls += "fail" }
        override fun onSucc(obj: Any?) { calls += "succ" }
        override fun setUp() {}
        override fun onDataRefreshed() { calls += "config" }
        override fun onLoginBannerLoaded(bannerBean: HomeLoginBannerBean?) { banner = bannerBean; calls += "banner" }
        override fun scheduleHomeInit(isDelayed: Boolean) {}
        override fun showFloatingWindow(entity: FloatingWindowBean?) { floating = entity; calls += "floating" }
    }

    private val view = Recorder()
    private lateinit var activity: Activity
    private lateinit var presenter: MainPresenter
    private lateinit var savedData: JsonObject

    @Before
    fun setUp() {
        ShopServer.start()
        savedData = ShopServer.data.deepCopy()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BaseInfo.getInstance(activity).update("userid", null)
        presenter = MainPresenter(activity, view)
    }

    @After
    fun tearDown() {
        savedData.entrySet().forEach { (k, v) -> ShopServer.data.add(k, v) }
        ShopServer.stop()
    }

    private fun await(call: String) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (call in view.calls) return
            Thread.sleep(10)
        }
    }

    @Test
    fun launchAdOfTheCityOrElseTheDefault() {
        presenter.requestAdvertisement(activity)
        await("ad")
        assertEquals(listOf(true, "", "https://m.shop.example/activity/new-arrivals", 3),
            view.ad!!.let { listOf((it[0] as String).startsWith("data:image/png"), it[1], it[2], it[3]) })
    }

    @Test
    fun noLaunchAdFails() {
        ShopServer.data.add("launchAds", JsonArray())
        presenter.requestAdvertisement(activity)
        await("fail")
        assertNull(view.ad)
    }

    @Test
    fun loginBannerOnlyWhenLoggedOut() {
        presenter.requestLoginBanner(activity)
        await("banner")
        assertNotNull(view.banner!!.content)

        view.calls.clear()
        BaseInfo.getInstance(activity).update("userid", "10001")
        presenter.requestLoginBanner(activity)
        await("banner")
        assertNull(view.banner)
    }

    @Test
    fun commonConfigSetsTheTabsThatNeedLogin() {
        ShopServer.data.getAsJsonObject("appConfig").add("loginTabs", JsonArray().apply { add(3) })
        presenter.requestCommonConfig()
        await("config")
        assertTrue(TabLoginChecker.needLogin(activity, 3))
        assertFalse(TabLoginChecker.needLogin(activity, 1))
    }

    @Test
    fun versionCheckTellsTheUpgradeManager() {
        var checked: Boolean? = null
        UpgradeManager.setOnCheckedListener { checked = it; view.calls += "version" }
        ShopServer.data.getAsJsonObject("appConfig").addProperty("latestVersionCode", 1)
        presenter.requestUserRedDot()
        await("version")
        assertEquals(true, checked)
        assertTrue(UpgradeManager.hasNewVersion())
        UpgradeManager.setOnCheckedListener(null)
    }

    @Test
    fun floatingWindowOfTheCity() {
        presenter.requestFloatingWindow()
        await("floating")
        assertEquals("https://m.shop.example/activity/coupon", view.floating!!.link)
    }
}
