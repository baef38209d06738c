/*
 * Drives the main screen through sign-in, late location and start-up cases under Robolectric, with
 * ShopSession as the JUnit rule each test starts from and ShopServer's JSON data as what the app's
 * requests are answered from. Each test starts MainActivity, acts as a user would through helpers
 * from the home and user modules, then idles the main looper or polls with awaitUntil until the
 * expected state shows. The assertions read back the shared state the app writes: BaseInfo,
 * CacheHelper, the WebView CookieManager and the toasts recorded by ShadowToast.
 */
package ch999.app.UI.View

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.webkit.CookieManager
import android.view.View
import android.widget.TextView
import ch999.app.UI.R
import com.ch999.home.declineLocation
import com.ch999.home.startedRoute
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.PrivacyHelper
import com.ch999.testing.touchText
import com.ch999.testing.ShopSession
import com.ch999.user.openSignIn
import com.ch999.user.startMain
import com.ch999.user.enterMobile
import com.scorpio.mylib.utils.CacheHelper
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.ShopServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import com.ch999.testing.awaitUntil
import com.ch999.testing.texts

/**
 * The qualifiers fix a 360x640 dp screen at xhdpi, so layouts and resources resolve the same way
 * in every run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainSessionTest {
    /**
     * As a rule, the session wraps each test with its own setup and teardown; startMain and
     * openSignIn are called on it.
     */
    @get:Rule val session = ShopSession()
    /**
     * A getter, so each use fetches the current test's application instead of one held from
     * construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theHomeLoginSignsInByMobileWithTheLevelAndTheMainScreenReloads() {
        val screen = session.startMain()
        touchText(screen.activity.window.decorView, "立即登录")
        val page = session.openSignIn(screen)
        // An empty mobile is tried first, then a number the server rejects, then one it accepts;
        // the page must stay open after the rejection and finish only after the accepted number.
        enterMobile(page, "")
        awaitUntil { ShadowToast.getTextOfLatestToast() == "请输入手机号" }
        enterMobile(page, "13900000000")
        awaitUntil { ShadowToast.getTextOfLatestToast() == "该手机号未注册" }
        assertFalse(page.isFinishing)
        enterMobile(page, "13800000000")
        awaitUntil { page.isFinishing }
        // Id, name and level are compared as one list, so a failure shows all three at once; the
        // level must also be cached under the "userlevel" key.
        val info = BaseInfo.getInstance(app).info
        assertEquals(listOf("10001", "test-user", "3"), listOf(info.userId, info.userName, info.userLevel))
        assertEquals("3", CacheHelper.get(app).getString("userlevel"))
        // The resume is what makes the screen reload for the new user; the badge count 3 then
        // comes from the server's cartCounts entry for user 10001.
        screen.controller.resume()
        // the home reloads for the user: the cart badge shows their count, the login tips go
        awaitUntil { screen.view<TextView>(R.id.tv_home_cart_count).text.toString() == "3" }
        // Three more seconds of clock time let delayed work run before the window's texts are
        // searched for the login prompt.
        screen.idle(3000)
        assertFalse("立即登录" in texts(screen.activity.window.decorView))
        // the web session carries the token this sign-in was given
        val token = ShopServer.data.getAsJsonObject("sessions").keySet().single()
        assertTrue(CookieManager.getInstance().getCookie("https://m.shop.example/").contains("Authorization=$token"))
        // the cart emptied elsewhere: the next resume's count hides the badge
        ShopServer.data.getAsJsonObject("home").getAsJsonObject("cartCounts").addProperty("10001", 0)
        // Pause then resume repeats the reload; with a count of 0 the badge must be GONE rather
        // than show 0.
        screen.controller.pause().resume()
        awaitUntil { screen.view<TextView>(R.id.tv_home_cart_count).visibility == View.GONE }
    }

    @Test
    fun aSignInAfterADeclinedLocationAsksNoDeepLinkWhenTheLocationComesLater() {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The GPS provider is enabled before the screen starts, while location permission is
        // granted only later in the test.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val screen = session.startMain()
        screen.declineLocation()
        touchText(screen.activity.window.decorView, "立即登录")
        val page = session.openSignIn(screen)
        enterMobile(page, "13800000000")
        awaitUntil { page.isFinishing }
        screen.controller.resume()
        screen.idle(3000)
        // the location is granted later; the deferred link belongs to the first start only
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 25.04
            longitude = 102.71
        })
        screen.controller.pause().resume()
        // Polls with a step of 100 until the store text for the fix set above appears in the
        // window.
        awaitUntil(step = 100) { "五华区 昆明南屏街店" in texts(screen.activity.window.decorView) }
        screen.idle(3000)
        // Null means the resume after the late location started no route.
        assertNull(startedRoute(screen.activity))
    }

    @Test
    fun aReturningUserWithAStoredCityGetsTheWebSessionWithTheAppVersionAtCreate() {
        // A stored city id and name plus agreed privacy make this launch a returning user's.
        BaseInfo.getInstance(app).update("cityid", "530100")
        BaseInfo.getInstance(app).update("cityname", "昆明")
        PrivacyHelper.agree()
        // the session is written in onCreate, before the home's view exists; a failure there is printed and swallowed
        val err = ByteArrayOutputStream()
        val stderr = System.err
        // System.err is swapped for a buffer only while create() runs, and restored in finally
        // even if create throws.
        System.setErr(PrintStream(err, true))
        val main = try { Robolectric.buildActivity(MainActivity::class.java).create() } finally { System.setErr(stderr) }
        try {
            // The captured output is the assertion message, so a failure shows the printed trace.
            assertFalse(err.toString(), "Exception" in err.toString())
            val cookies = CookieManager.getInstance().getCookie("https://m.shop.example/")
            // The version cookie must be present after create alone, before start or resume have
            // run.
            assertTrue(cookies, cookies.contains("version=1.0.0"))
        } finally {
            // The rest of the lifecycle runs in finally, so the activity is torn down even when an
            // assertion fails.
            main.start().resume().pause().stop().destroy()
        }
    }
}
