package com.ch999.user

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import ch999.app.UI.View.MainScreen
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.PrivacyHelper
import com.ch999.testing.tapText
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.ShopServer
import signin.SignInActivity

/**
 * Starts the program against the server stand-in (no launch ad) with [userId] logged in, and
 * puts the data and the login back afterwards.
 */
class UserTestSupport {
    private val screens = mutableListOf<MainScreen>()
    private val pages = mutableListOf<ActivityController<SignInActivity>>()
    private lateinit var savedData: JsonObject

    fun setUp(userId: String? = "10001") {
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", userId)
        ShopServer.start()
        savedData = ShopServer.data.deepCopy()
        ShopServer.data.add("launchAds", JsonArray())
    }

    fun tearDown() {
        pages.forEach { it.pause().stop().destroy() }
        screens.forEach { it.destroy() }
        if (::savedData.isInitialized) savedData.entrySet().forEach { (k, v) -> ShopServer.data.add(k, v) }
        ShopServer.stop()
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", null)
    }

    fun start(intent: Intent? = null): MainScreen {
        PrivacyHelper.agree()
        return MainScreen(intent).also { screens += it }.apply {
            repeat(30) { idle(); Thread.sleep(10) }
            idle(2000)
        }
    }

    /** The sign-in page that the app just opened over [screen] (which pauses under it). */
    fun openSignIn(screen: MainScreen): SignInActivity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, intent.component!!.className)
        screen.controller.pause()
        return Robolectric.buildActivity(SignInActivity::class.java, intent).setup().also { pages += it }.get()
    }
}

/** Types [mobile] into the sign-in page and taps "登录". */
fun enterMobile(page: SignInActivity, mobile: String) {
    fun field(v: View): EditText? = v as? EditText
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
    field(page.window.decorView)!!.setText(mobile)
    tapText(page.window.decorView, "登录")
}

/** The view under the list whose text is [text]. */
fun RecyclerView.viewWithText(text: String): View? = viewWithTextIn(this, text)

/** The text view under [root] whose text is [text]. */
fun viewWithTextIn(root: View, text: String): View? {
    if (root is android.widget.TextView && root.text.toString() == text) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) viewWithTextIn(root.getChildAt(i), text)?.let { return it }
    return null
}

/** Taps [view] as a finger would: the nearest view (itself or a parent) that takes clicks. */
fun tap(view: View) {
    var v: View? = view
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
    v!!.performClick()
}
