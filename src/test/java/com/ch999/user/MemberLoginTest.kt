/*
 * Checks the member centre's login button and its pull-to-refresh. The first test starts logged
 * out, taps the filled login button, and signs in through SignInActivity. It then expects the
 * member tab to hide its prompt and the user tab (tab 4) to show the signed-in user after the main
 * screen reloads. The second test changes ShopServer's flash-sale title and drags the refresh
 * layout to see the new title arrive.
 */
package com.ch999.user

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.home.drag
import com.ch999.testing.tapText
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.ShopServer
import com.ch999.testing.awaitUntil
import com.ch999.testing.texts
import com.ch999.testing.ShopSession
import com.ch999.jiujibase.data.BaseInfo
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MemberLoginTest {
    @get:Rule val session = ShopSession(userId = "10001")

    @Test
    fun theFilledLoginButtonOfTheMemberCentreSignsInAndTheUserTabFollows() {
        // The session sets user 10001, so clearing it before the screen starts makes both tabs
        // load logged out.
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", null)
        val screen = session.startMain()
        screen.tapTab(4)
        // Tab 4 is opened first and must show the logged-out text, so its later change can be
        // checked.
        awaitUntil { "未登录" in texts(screen.activity.window.decorView) }
        screen.tapTab(2)
        val member = screen.shownFragment()!!.requireView()
        val button = member.findViewById<TextView>(R.id.btnLogin)!!
        // The button's fill must be fully opaque and of a colour other than its text colour.
        val fill = (button.background as GradientDrawable).color!!.defaultColor
        assertEquals(255, Color.alpha(fill))
        assertNotEquals(button.currentTextColor, fill)
        tapText(member, "立即登录")
        // openSignIn checks that the started activity is SignInActivity, pauses the main screen
        // and sets the sign-in page up.
        val page = session.openSignIn(screen)
        enterMobile(page, "13800000000")
        awaitUntil { page.isFinishing }
        // The main screen was paused by openSignIn, so it is resumed by hand once the sign-in page
        // finishes.
        screen.controller.resume()
        awaitUntil { member.findViewById<View>(R.id.llLogin)!!.visibility == View.GONE }
        screen.tapTab(4)
        // the main screen shows again after its reload
        awaitUntil { screen.idle(100); "test-user" in texts(screen.activity.window.decorView) && "金卡会员" in texts(screen.activity.window.decorView) }
    }

    @Test
    fun pullingDownTheMemberCentreReloadsItAndFinishes() {
        val screen = session.startMain()
        screen.tapTab(2)
        awaitUntil { "会员折扣抢购" in texts(screen.activity.window.decorView) }
        ShopServer.data.getAsJsonObject("memberCenter").getAsJsonObject("discount").addProperty("title", "下一场抢购")
        val member = screen.shownFragment()!!.requireView()
        // Drags from y 100 to 700 on the refresh layout to pull the list down.
        drag(member.findViewById(R.id.refreshLayout)!!, 100f, 700f)
        awaitUntil { "下一场抢购" in texts(screen.activity.window.decorView) }
        // When the refresh finishes, the list must be back at translation 0.
        assertEquals(0f, member.findViewById<RecyclerView>(R.id.recyclerView)!!.translationY)
    }
}
