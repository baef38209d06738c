package com.ch999.user

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.home.drag
import com.ch999.testing.tapText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.ShopServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MemberLoginTest {
    private val support = UserTestSupport()

    @After
    fun tearDown() = support.tearDown()

    @Test
    fun theFilledLoginButtonOfTheMemberCentreSignsInAndTheUserTabFollows() {
        support.setUp(null)
        val screen = support.start()
        screen.tapTab(4)
        assertTrue(screen.waitUntil { "未登录" in screen.visibleTexts() })
        screen.tapTab(2)
        val member = screen.shownFragment()!!.requireView()
        val button = member.findViewById<TextView>(R.id.btnLogin)!!
        val fill = (button.background as GradientDrawable).color!!.defaultColor
        assertEquals(255, Color.alpha(fill))
        assertNotEquals(button.currentTextColor, fill)
        tapText(member, "立即登录")
        val page = support.openSignIn(screen)
        enterMobile(page, "13800000000")
        assertTrue(screen.waitUntil { page.isFinishing })
        screen.controller.resume()
        assertTrue(screen.waitUntil { member.findViewById<View>(R.id.llLogin)!!.visibility == View.GONE })
        screen.tapTab(4)
        // the main screen shows again after its reload
        assertTrue(screen.waitUntil { screen.idle(100); "test-user" in screen.visibleTexts() && "金卡会员" in screen.visibleTexts() })
    }

    @Test
    fun pullingDownTheMemberCentreReloadsItAndFinishes() {
        support.setUp()
        val screen = support.start()
        screen.tapTab(2)
        assertTrue(screen.waitUntil { "会员折扣抢购" in screen.visibleTexts() })
        ShopServer.data.getAsJsonObject("memberCenter").getAsJsonObject("discount").addProperty("title", "下一场抢购")
        val member = screen.shownFragment()!!.requireView()
        drag(member.findViewById(R.id.refreshLayout)!!, 100f, 700f)
        assertTrue(screen.waitUntil { "下一场抢购" in screen.visibleTexts() })
        assertEquals(0f, member.findViewById<RecyclerView>(R.id.recyclerView)!!.translationY)
    }
}
