package com.ch999.user

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch999.app.UI.View.MainScreen
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.PrivacyHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.robolectric.RuntimeEnvironment
import server.ShopServer

/**
 * Starts the program against the server stand-in (no launch ad) with [userId] logged in, and
 * puts the data and the login back afterwards.
 */
class UserTestSupport {
    private val screens = mutableListOf<MainScreen>()
    private lateinit var savedData: JsonObject

    fun setUp(userId: String? = "10001") {
        BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("userid", userId)
        ShopServer.start()
        savedData = ShopServer.data.deepCopy()
        ShopServer.data.add("launchAds", JsonArray())
    }

    fun tearDown() {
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
