package com.ch999.testing

import android.app.Activity
import android.content.Intent
import ch999.app.UI.View.MainScreen
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.PrivacyHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import server.ShopServer

/**
 * A test's run of the app: the server stand-in with its data (no launch adverts), the privacy terms agreed, the
 * user [userId] in city [cityId] (the one kept when null); afterwards the pages are closed and all put back.
 */
class ShopSession(private val cityId: String? = null, private val userId: String? = null) : ExternalResource() {
    private lateinit var savedData: JsonObject
    var screen: MainScreen? = null
    val pages = mutableListOf<ActivityController<out Activity>>()

    private fun info() = BaseInfo.getInstance(RuntimeEnvironment.getApplication())

    override fun before() {
        ShopServer.start()
        savedData = ShopServer.data.deepCopy()
        ShopServer.data.add("launchAds", JsonArray())
        PrivacyHelper.agree()
        cityId?.let { info().update("cityid", it) }
        info().update("userid", userId)
    }

    override fun after() {
        closeAll()
        savedData.entrySet().forEach { (k, v) -> ShopServer.data.add(k, v) }
        info().update("userid", null)
        info().update("userlevel", null)
        info().update("cityid", "530100")
        ShopServer.stop()
    }

    /** The main screen, started on first use (with [intent] if given). */
    fun mainScreen(intent: Intent? = null): MainScreen = screen ?: MainScreen(intent).also { screen = it }

    /** Sets [page] up and closes it after the test. */
    fun <T : Activity> startPage(page: ActivityController<T>): T = page.setup().also { pages += page }.get()

    /** Closes the pages started, the last first. */
    fun closePages() {
        pages.reversed().forEach { it.pause().stop().destroy() }
        pages.clear()
    }

    /** Closes the pages and the main screen. */
    fun closeAll() {
        closePages()
        screen?.destroy()
        screen = null
    }
}
