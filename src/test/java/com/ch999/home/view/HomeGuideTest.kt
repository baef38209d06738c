package com.ch999.home.view

import ch999.app.UI.View.MainScreen
import com.ch999.home.R
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.PrivacyHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.ShopServer
import com.ch999.testing.awaitUntil

/** The new-member guide as the running app shows it: over the home page only. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeGuideTest {
    private lateinit var savedData: JsonObject
    private var screen: MainScreen? = null

    @Before
    fun setUp() {
        ShopServer.start()
        savedData = ShopServer.data.deepCopy()
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", null)
        ShopServer.data.add("launchAds", JsonArray())
        PrivacyHelper.agree()
    }

    @After
    fun tearDown() {
        screen?.destroy()
        savedData.entrySet().forEach { (k, v) -> ShopServer.data.add(k, v) }
        ShopServer.stop()
    }

    @Test
    fun theGuideShowsOnlyWithTheHomePageAndSkipsAStepWhoseFloorIsAbsent() {
        // The first step names the big banner floor, which the first tab does not have.
        ShopServer.data.getAsJsonObject("home").getAsJsonObject("newMemberPromotion").add("guides", JsonParser.parseString(
            """[{"style":2,"text":"大图推荐"},{"style":1,"text":"新人专享：首单立减"},{"style":5,"text":"限时抢购每天三场"}]"""
        ))
        val screen = MainScreen().also { this.screen = it }
        fun shown(text: String): Boolean {
            screen.idle(100)
            return text in screen.visibleTexts()
        }
        awaitUntil("guide") { shown("新人专享：首单立减") }
        assertFalse(shown("大图推荐"))
        screen.tapTab(1)
        assertFalse(shown("新人专享：首单立减"))
        screen.tapTab(0)
        awaitUntil("guide back on home") { shown("新人专享：首单立减") }
        screen.activity.requireViewById<android.view.View>(R.id.btn_bottom).performClick()
        assertTrue(shown("限时抢购每天三场"))
        screen.activity.requireViewById<android.view.View>(R.id.btn_bottom).performClick()
        assertFalse(shown("限时抢购每天三场"))
        assertTrue(AppConfig.getBoolean("new_member_guide_done", false))
    }
}
