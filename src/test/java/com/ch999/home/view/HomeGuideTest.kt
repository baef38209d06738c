/*
 * Drives the new-member guide over the home page through a ShopSession rule that holds the
 * launched screen. Each test declines location and confirms three notices before the guide can
 * appear. One test feeds three guide steps and checks three things: a step whose floor is missing
 * is skipped, the guide leaves with the home tab and comes back with it, and finishing it stores a
 * done flag. The other draws the window into bitmaps once with the guide shown and once after
 * skipping it. It then compares single pixels to tell the bright floor from the dimmed rest of the
 * page.
 */
package com.ch999.home.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.ch999.testing.tapText
import com.ch999.home.confirmNotices
import com.ch999.home.declineLocation
import com.ch999.home.list
import com.ch999.home.startHome
import com.ch999.home.sub
import com.ch999.home.R
import com.google.gson.JsonParser
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.ShopServer
import com.ch999.testing.awaitUntil
import org.junit.Rule
import com.ch999.testing.ShopSession
import com.ch999.testing.texts

/** The new-member guide as the running app shows it: over the home page only. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeGuideTest {
    /**
     * Holds the screen each test launches; tests assign it right after startHome.
     */
    @get:Rule val session = ShopSession()

    @Test
    fun theGuideShowsOnlyWithTheHomePageAndSkipsAStepWhoseFloorIsAbsent() {
        // The first step names the big banner floor, which the first tab does not have.
        ShopServer.data.getAsJsonObject("home").getAsJsonObject("newMemberPromotion").add("guides", JsonParser.parseString(
            """[{"style":2,"text":"大图推荐"},{"style":1,"text":"新人专享：首单立减"},{"style":5,"text":"限时抢购每天三场"}]"""
        ))
        val screen = startHome().also { session.screen = it }
        screen.declineLocation()
        screen.confirmNotices(3)
        // Idles 100 ms, then searches every text in the window, so the guide is found whichever
        // layer draws it.
        fun shown(text: String): Boolean {
            screen.idle(100)
            return text in texts(screen.activity.window.decorView)
        }
        awaitUntil("guide") { shown("新人专享：首单立减") }
        assertFalse(shown("大图推荐"))
        // Leaving the home tab must take the guide with it.
        screen.tapTab(1)
        assertFalse(shown("新人专享：首单立减"))
        screen.tapTab(0)
        awaitUntil("guide back on home") { shown("新人专享：首单立减") }
        screen.activity.requireViewById<android.view.View>(R.id.btn_bottom).performClick()
        assertTrue(shown("限时抢购每天三场"))
        // The second tap, on the last step, ends the guide, which then stores
        // new_member_guide_done.
        screen.activity.requireViewById<android.view.View>(R.id.btn_bottom).performClick()
        assertFalse(shown("限时抢购每天三场"))
        assertTrue(AppConfig.getBoolean("new_member_guide_done", false))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theGuideDimsThePageAroundItsFloor() {
        val screen = startHome().also { session.screen = it }
        screen.declineLocation()
        screen.confirmNotices(3)
        awaitUntil("guide") { screen.idle(100); "新人专享：首单立减" in texts(screen.activity.window.decorView) }
        val root = screen.activity.window.decorView
        fun picture() = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // The item at position 0 is the floor the first guide step is expected to highlight.
        val floor = Rect().also { screen.list().findViewHolderForAdapterPosition(0)!!.itemView.getGlobalVisibleRect(it) }
        val page = Rect().also { screen.sub()!!.requireView().getGlobalVisibleRect(it) }
        val guide = Rect().also { screen.activity.requireViewById<android.view.View>(R.id.guide_text).getGlobalVisibleRect(it) }
        // Drawn while the guide shows, before tapping skip; plain is drawn after.
        val dimmed = picture()
        tapText(root, "跳过")
        val plain = picture()
        assertEquals(plain.getPixel(floor.centerX(), floor.centerY()), dimmed.getPixel(floor.centerX(), floor.centerY()))
        // the guide's text on its own fill, not on the dimmed page
        assertEquals(Color.WHITE, dimmed.getPixel(guide.left + 2, guide.centerY()))
        val (x, y) = page.left + 2 to page.bottom - 2
        // Only the red channel is compared. A lower value two pixels inside the page's bottom-left
        // corner shows the dimming reaches there.
        assertTrue(Color.red(dimmed.getPixel(x, y)) < Color.red(plain.getPixel(x, y)))
    }
}
