/*
 * Drives JiujiPageConfigHelper against ShopServer. The logged-in user is set through BaseInfo, and
 * an Otto subscriber records the action of every BusEvent posted. loadThemeSettings answers
 * asynchronously, so the tests wait with awaitUntil, or sleep and then idle the main looper. The
 * load is skipped when the user id is empty. Otherwise the server's answer decides whether the
 * theme menu shows, whether a skin is applied and announced with action 11001, and whether the
 * saved skin is kept or dropped. The applied skin drives the text colours, page images and tab bar
 * style. fetchAtmosphereConfigs supplies page images when there is no skin, and the colours then
 * fall back to app resources.
 */
package com.ch999.jiujibase.helper

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.data.ThemeSettingBean
import com.ch999.jiujibase.model.AppThemeBean
import com.ch999.testing.awaitUntil
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.squareup.otto.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ShopServer

@RunWith(RobolectricTestRunner::class)
class JiujiPageConfigHelperTest {
    /**
     * This is an Otto subscriber that records the action of each BusEvent in the order received.
     */
    class Events {
        val actions = mutableListOf<Int>()

        @Subscribe
        fun onEvent(event: BusEvent) {
            actions += event.action
        }
    }

    private val context = RuntimeEnvironment.getApplication()
    private val events = Events()

    @Before
    fun setUp() {
        ShopServer.start()
        // The helper is reached statically and its state outlives a test instance, so any skin
        // from an earlier test is cleared first.
        JiujiPageConfigHelper.resetVipSkin()
        // The subscriber is registered per test and unregistered in tearDown, so one test's events
        // never reach another test's list.
        BusProvider.getInstance().register(events)
    }

    @After
    fun tearDown() {
        BusProvider.getInstance().unregister(events)
        ShopServer.stop()
    }

    /**
     * Sets the user id that loadThemeSettings reads, where an empty id means logged out.
     */
    private fun login(userId: String) = BaseInfo.getInstance(context).update("userid", userId)

    /**
     * The saved skin has a distinct active text colour, so tests can tell whether it survived.
     */
    private fun savedSkin() = ThemeSettingBean.SkinBean(true, AppThemeBean(activeTextColor = "#123456"))

    @Test
    fun loadsTheUsersSkinAndAppliesIt() {
        login("10001")
        JiujiPageConfigHelper.loadThemeSettings()
        awaitUntil { events.actions.isNotEmpty() }

        // Exactly one event, with action 11001, is posted once the skin is applied.
        assertEquals(listOf(11001), events.actions)
        assertTrue(JiujiPageConfigHelper.showThemeMenu)
        var colors: Pair<Int, Int>? = null
        JiujiPageConfigHelper.applyThemeTextColors(context) { selected, normal -> colors = selected to normal }
        // The applied skin's selected and normal text colours are passed to the callback.
        assertEquals(Color.parseColor("#B26212") to Color.parseColor("#5C3A12"), colors)
        assertEquals("https://img.shop.example/skin/gold-bg.png", JiujiPageConfigHelper.getPageImage(PageConfigKey.CONFIRM_ORDER))
        assertTrue(JiujiPageConfigHelper.hasUserMainTabSkin)

        var tab: AppThemeBean.TabBarBean? = null
        var background: GradientDrawable? = null
        // The callback receives the lottie value (null here), the tab bar settings, and a
        // background that is a gradient of the skin's two colours.
        JiujiPageConfigHelper.provideTabBarStyle { lottie, tabBar, bg ->
            assertNull(lottie)
            tab = tabBar
            background = bg as GradientDrawable
        }
        assertEquals("https://img.shop.example/skin/gold-home-on.png", tab!!.home!!.activeImage)
        assertEquals(listOf(Color.parseColor("#F5D493"), Color.parseColor("#FFF6E5")), background!!.colors!!.toList())
    }

    @Test
    fun skippedWhenLoggedOut() {
        login("")
        JiujiPageConfigHelper.saveUserSkin(savedSkin())
        // The list is cleared after saving, so only events from loading are counted.
        events.actions.clear()

        JiujiPageConfigHelper.loadThemeSettings()
        // A skipped load gives nothing to await, so the test waits a fixed time and idles the main
        // looper before checking that nothing happened.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(events.actions.isEmpty())
        assertEquals("#123456", JiujiPageConfigHelper.userSkin!!.theme!!.activeTextColor)
    }

    @Test
    fun hiddenMenuDropsTheSavedSkin() {
        login("10002")
        JiujiPageConfigHelper.saveUserSkin(savedSkin())
        events.actions.clear()

        JiujiPageConfigHelper.loadThemeSettings()
        awaitUntil { events.actions.isNotEmpty() }

        assertEquals(listOf(11001), events.actions)
        assertFalse(JiujiPageConfigHelper.showThemeMenu)
        // With the menu hidden the saved skin is dropped, yet an event is still posted.
        assertNull(JiujiPageConfigHelper.userSkin)
    }

    @Test
    fun noThemeSelectedKeepsTheSavedSkin() {
        login("10003")
        JiujiPageConfigHelper.saveUserSkin(savedSkin())
        events.actions.clear()

        JiujiPageConfigHelper.loadThemeSettings()
        // The menu flag is set first, and the extra wait and idle give any following event time to
        // arrive before the test asserts that none did.
        awaitUntil { JiujiPageConfigHelper.showThemeMenu }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(JiujiPageConfigHelper.showThemeMenu)
        assertTrue(events.actions.isEmpty())
        assertNotNull(JiujiPageConfigHelper.userSkin)
    }

    @Test
    fun atmosphereImageWithoutASkin() {
        JiujiPageConfigHelper.fetchAtmosphereConfigs()
        awaitUntil { JiujiPageConfigHelper.hasPageImage(PageConfigKey.CONFIRM_ORDER) }

        assertEquals(
            "https://img.shop.example/atmosphere/confirm-order.png",
            JiujiPageConfigHelper.getPageImage(PageConfigKey.CONFIRM_ORDER)
        )
        var colors: Pair<Int, Int>? = null
        JiujiPageConfigHelper.applyThemeTextColors(context) { selected, normal -> colors = selected to normal }
        // Without a skin, the colours come from the app's es_red1 and font_dark resources.
        assertEquals(context.getColor(com.ch999.jiujibase.R.color.es_red1) to context.getColor(com.ch999.jiujibase.R.color.font_dark), colors)
    }
}
