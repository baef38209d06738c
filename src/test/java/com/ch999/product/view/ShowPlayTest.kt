/*
 * Robolectric tests of the show-play feature: a full-screen page for a demo phone's product and a
 * floating window that shows over other pages. setUp starts the ShopServer and MQTT broker,
 * accepts privacy, grants the overlay permission and sets ppid 101, so building a MainScreen
 * starts ShowPlayNewActivity. tearDown clears the ppid, stops playing, destroys the window and
 * empties the reports, because ShowPlayHelper and FloatWindow keep state across tests. The main
 * screen subscribes to a demo-phone topic, and a message there changes the ppid that the window
 * reopens.
 */
package com.ch999.product.view

import ch999.app.UI.View.MainScreen
import com.ch999.jiujibase.util.PrivacyHelper
import com.ch999.jiujibase.util.floatUtil.FloatWindow
import com.ch999.product.helper.ShowPlayHelper
import com.ch999.product.openRoute
import com.ch999.product.utils.ShowPlayAlertor
import com.ch999.product.view.activity.ShowPlayNewActivity
import com.google.gson.JsonArray
import android.os.Looper
import config.AppConfig
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import server.MqttBroker
import server.ShopServer
import com.ch999.testing.awaitUntil
import com.ch999.testing.texts
import com.ch999.testing.tapText
import com.ch999.testing.awaitUntil

@RunWith(RobolectricTestRunner::class)
class ShowPlayTest {
    @Before
    fun setUp() {
        ShopServer.start()
        MqttBroker.start()
        PrivacyHelper.agree()
        // The overlay permission is granted so FloatWindow may show its window.
        ShadowSettings.setCanDrawOverlays(true)
        ShowPlayHelper.changePpid("101")
    }

    @After
    fun tearDown() {
        ShowPlayHelper.changePpid("")
        ShowPlayHelper.stopPlay()
        FloatWindow.destroy(ShowPlayFloatView.TAG)
        ShopServer.data.add("showPlayReports", JsonArray())
    }

    @Test
    fun aDemoPhoneStartsTheShowPlayWhoseFloatingWindowBringsItBack() {
        val screen = MainScreen()
        val app = RuntimeEnvironment.getApplication()
        // Pulls started intents until the show-play one; first() throws if the sequence ends at
        // null without one.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == ShowPlayNewActivity::class.java.name }
        assertEquals("101", intent.getStringExtra("ppid"))

        val showPlay = Robolectric.buildActivity(ShowPlayNewActivity::class.java, intent).setup()
        awaitUntil(step = 10) { texts(showPlay.get().window.decorView).containsAll(listOf("Phone X 128G", "¥4999.00", "A15 芯片\n双摄")) }
        // Idling 600 ms lets the floating window be created, so the get below finds it.
        screen.idle(600)
        val window = FloatWindow.get(ShowPlayFloatView.TAG)!!
        // The window stays off the show-play page and shows over the others
        assertFalse(window.isShowing())
        // The back office picks another product on the main screen's demo-phone topic
        val topic = "web/web-api/0/demo-phone-change/" + AppConfig.getString("UUID", "").replace("-", "")
        // MQTT drops a message that has no subscriber, so publishing waits for the main screen's
        // subscription.
        awaitUntil("the main screen's subscription") { MqttBroker.subscribers(topic) > 0 }
        // A type 1 message carries the newly picked product in extra.ppid.
        MqttBroker.publish(topic, """{"data":{"type":1,"extra":{"ppid":"102"}}}""")
        awaitUntil("the picked product") { ShowPlayHelper.getPpid() == "102" }

        showPlay.pause().stop()
        screen.controller.pause().resume()
        // With the show-play page stopped and the main screen resumed, the window is shown.
        assertTrue(window.isShowing())
        // The report names 101, the product that was playing, not the newly picked 102.
        awaitUntil(step = 10) { ShopServer.data.getAsJsonArray("showPlayReports").any { it.asJsonObject.get("goodsId").asString == "101" } }
        // Sending a report also stores its time under LAST_REPORT_TIME_KEY.
        awaitUntil(step = 10) { AppConfig.getLong(ShowPlayAlertor.LAST_REPORT_TIME_KEY, 0) > 0 }

        window.view.performClick()
        // Clicking the window reopens the show-play page with fromFloat set and the picked ppid
        // 102, and hides the window.
        val back = shadowOf(showPlay.get()).nextStartedActivity
        assertEquals(ShowPlayNewActivity::class.java.name, back.component?.className)
        assertTrue(back.getBooleanExtra("fromFloat", false))
        assertEquals("102", back.getStringExtra("ppid"))
        assertFalse(window.isShowing())
        screen.destroy()
    }

    @Test
    fun scrollingThePageUnderTheWindowMovesItAside() {
        // Opened by its route, without a main screen.
        val showPlay = openRoute("showPlay?ppid=101", ShowPlayNewActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val window = FloatWindow.get(ShowPlayFloatView.TAG)!!
        // The window's first child is the icon whose alpha the test reads.
        val icon = (window.view as ShowPlayFloatView).getChildAt(0)
        window.setScrolling(true)
        awaitUntil(step = 10) { icon.alpha < 0.5f }
        // While the page scrolls, the icon fades to alpha 0.4.
        assertEquals(0.4f, icon.alpha, 0.01f)
        // A tap on the moved-aside window brings it back instead of opening the show-play page
        window.view.performClick()
        awaitUntil(step = 10) { icon.alpha > 0.9f }
        assertEquals(1f, icon.alpha, 0.01f)
        // No activity was started by that tap.
        assertEquals(null, shadowOf(showPlay.get()).nextStartedActivity)
    }

    @Test
    fun theServiceEndHidesTheWindowAndAClosedShowPlayLetsANewMainScreenPlayAgain() {
        val app = RuntimeEnvironment.getApplication()
        // Returns null rather than throwing when no show-play intent was started.
        fun showPlayIntent() = generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == ShowPlayNewActivity::class.java.name }
        val screen = MainScreen()
        val showPlay = Robolectric.buildActivity(ShowPlayNewActivity::class.java, showPlayIntent()).setup()
        screen.idle(600)
        showPlay.pause().stop()
        screen.controller.pause().resume()
        val window = FloatWindow.get(ShowPlayFloatView.TAG)!!
        assertTrue(window.isShowing())
        // Running ShowService through create, one start command and destroy hides the window.
        Robolectric.buildService(ShowService::class.java).create().startCommand(0, 1).destroy()
        assertFalse(window.isShowing())

        showPlay.restart().resume()
        // Closing from the show-play page ends the show play.
        tapText(showPlay.get().window.decorView, "关闭")
        showPlay.pause().stop().destroy()
        screen.destroy()
        val again = MainScreen()
        // After the close, a new main screen starts show play again with ppid 101.
        assertEquals("101", showPlayIntent()?.getStringExtra("ppid"))
        again.destroy()
    }
}
