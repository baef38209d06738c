/*
 * Tests AuthorizationLoginActivity, the page that a scanned PC login code opens. scan sets the
 * user and starts the main screen. It sends the page's declared route with a code through
 * PageRouter and builds the page from the intent the router started, keeping its controller so
 * tearDown can close it. ShopServer's scanLogin codes hold a status for each code, which tests
 * read back to see whether the PC login was confirmed. The cases are a confirmed login, a used
 * code, and a logged-out user coming back to the page.
 */
package com.ch999.user.authorization

import android.widget.TextView
import ch999.app.UI.View.MainScreen
import com.ch999.user.R
import com.ch999.user.startMain
import com.scorpio.mylib.Routers.PageRouter
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.squareup.otto.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import routing.RoutePath
import server.ShopServer
import com.ch999.testing.awaitUntil
import com.ch999.testing.ShopSession
import com.ch999.testing.tapText
import com.ch999.testing.viewWithText
import com.ch999.jiujibase.data.BaseInfo
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AuthorizationLoginActivityTest {
    @get:Rule val session = ShopSession(userId = "10001")
    /**
     * Kept in a field so tearDown closes the page after every test; null when scan was never
     * reached.
     */
    private var page: ActivityController<AuthorizationLoginActivity>? = null

    @After
    fun tearDown() {
        page?.pause()?.stop()?.destroy()
    }

    /** Scans the PC's code: its link (the page's declared route) opens the confirmation page through the app's router. */
    private fun scan(userId: String?, code: String): Pair<MainScreen, AuthorizationLoginActivity> {
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", userId)
        val screen = session.startMain()
        // go() must return true, meaning the router took the link. The intent it started is then
        // read from the main screen's shadow.
        assertTrue(PageRouter.Builder().path("$route?code=$code").from(screen.activity).go())
        val intent = shadowOf(screen.activity).nextStartedActivity
        page = Robolectric.buildActivity(AuthorizationLoginActivity::class.java, intent).setup()
        return screen to page!!.get()
    }

    private val route = AuthorizationLoginActivity::class.java.getAnnotation(RoutePath::class.java)!!.value[0]

    /**
     * Throws when the data has no entry for the code.
     */
    private fun codeStatus(code: String) = ShopServer.data.getAsJsonObject("scanLogin").getAsJsonObject("codes")
        .getAsJsonObject(code).get("status").asString

    @Test
    fun confirmingLogsThePcInAndClosesAfterTheSuccessDialog() {
        val events = mutableListOf<Int>()
        // The listener records the action of every bus event it receives, and the finally block
        // unregisters it, so it does not outlive the test.
        val listener = object {
            @Subscribe
            fun onEvent(event: BusEvent) {
                events += event.action
            }
        }
        BusProvider.getInstance().register(listener)
        try {
            val (screen, activity) = scan("10001", "pc-7f3a")
            // Waits until the page shows its confirm text, which it sets once its load has
            // answered.
            awaitUntil { activity.findViewById<TextView>(R.id.tv_delivery_speed)!!.text == "登录 PC 端确认" }
            assertEquals("取消", activity.findViewById<TextView>(R.id.btn_user_cancel_login)!!.text.toString())

            activity.findViewById<TextView>(R.id.btn_user_login)!!.performClick()
            // Gives the root view of the latest showing dialog whose window holds the success
            // text, or null while no such dialog is shown.
            fun successDialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
                ?.let { viewWithText(it, "登录成功") }?.rootView
            awaitUntil { successDialog() != null }
            assertEquals("confirmed", codeStatus("pc-7f3a"))
            tapText(successDialog()!!, "确定")
            screen.idle()
            // After the dialog is dismissed, the bus must have carried action 10112, in any order
            // among the other events.
            assertTrue(10112 in events)
            assertTrue(activity.isFinishing)
        } finally {
            BusProvider.getInstance().unregister(listener)
        }
    }

    @Test
    fun aUsedCodeIsRefusedWithTheServerMessage() {
        val (screen, activity) = scan("10001", "pc-used")
        activity.findViewById<TextView>(R.id.btn_user_login)!!.performClick()
        // Waits for any toast, then checks that it carries the server's message for a used code.
        awaitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("二维码已失效，请刷新后重新扫码", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aLoggedOutUserWhoComesBackStillLoggedOutLeavesThePage() {
        val (_, activity) = scan(null, "pc-7f3a")
        assertFalse(activity.isFinishing)
        // Pausing and resuming stands for coming back from another page. With still no user id,
        // the page must finish and the code must stay "waiting".
        page!!.pause().resume()
        assertTrue(activity.isFinishing)
        assertEquals("waiting", codeStatus("pc-7f3a"))
    }
}
