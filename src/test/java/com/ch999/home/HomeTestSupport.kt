package com.ch999.home

import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ch999.app.UI.View.MainScreen
import com.ch999.home.adapter.HomeStyleListAdapter
import com.ch999.home.view.HomeFragment
import com.ch999.home.view.HomeSubFragment
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.squareup.otto.Subscribe
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ShopServer
import com.google.gson.JsonArray
import com.ch999.testing.awaitUntil

/** Starts the program (MainActivity, without a launch ad) and waits until its home tab shows and has asked for the location. */
fun startHome(): MainScreen {
    ShopServer.data.add("launchAds", JsonArray())
    return MainScreen().also { screen ->
        awaitUntil("the home tab") { screen.idle(100); (screen.fragment(HomeFragment::class.java.name) as? HomeFragment)?.view?.isShown == true }
        screen.idle(1000)
    }
}

/** Declines the home's location ask, as a user who does not share it. */
fun MainScreen.declineLocation() {
    val asks = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().filter { it.isShowing && shadowOf(it).title.toString() == "开启定位权限" } }
    // the home asks once it is ready, a while after its first answers
    awaitUntil("the location ask", step = 100) { asks().isNotEmpty() }
    val ask = asks().single()
    ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
    idle()
}

/** Confirms the home's notices one by one ("知道了"), as a user does before the page goes on. */
fun MainScreen.confirmNotices(count: Int) = repeat(count) {
    awaitUntil("notice") { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().any { it.isShowing } }
    ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    idle()
}

val MainScreen.home: HomeFragment get() = fragment(HomeFragment::class.java.name) as HomeFragment

fun MainScreen.sub(): HomeSubFragment? = home.childFragmentManager.fragments.filterIsInstance<HomeSubFragment>().firstOrNull()

fun MainScreen.list(): RecyclerView = sub()!!.requireView().requireViewById(R.id.sub_recycler_view)

fun MainScreen.adapter(): HomeStyleListAdapter? =
    sub()?.view?.findViewById<RecyclerView>(R.id.sub_recycler_view)?.adapter as? HomeStyleListAdapter

/** Waits for the first tab's list to show rows from the server. */
fun MainScreen.awaitList(): HomeStyleListAdapter {
    awaitUntil("the tab's rows") { (adapter()?.data?.size ?: 0) > 0 }
    return adapter()!!
}

/** Records the bus events of the given actions. */
class BusRecorder(private vararg val actions: Int) {
    val events = mutableListOf<BusEvent>()

    @Subscribe
    fun onEvent(event: BusEvent) {
        if (event.action in actions) events += event
    }

    fun start() = apply { BusProvider.getInstance().register(this) }

    fun stop() = BusProvider.getInstance().unregister(this)
}

/** Swipes [list] up, as a user does, until it shows its end. */
fun scrollToEnd(list: RecyclerView) {
    awaitUntil("a list longer than the screen") { list.canScrollVertically(1) }
    awaitUntil("the list's end", step = 500) {
        val end = !list.canScrollVertically(1)
        if (!end) drag(list, list.height * 0.8f, list.height * 0.2f)
        end
    }
}

/** The route the last started activity was opened with, or null. */
fun startedRoute(activity: android.app.Activity): String? =
    shadowOf(activity).nextStartedActivity?.getStringExtra(com.github.mzule.activityrouter.router.Routers.KEY_RAW_URL)

/** A drag from y [fromY] to [toY] on [view] (upwards when [toY] is smaller). */
fun drag(view: android.view.View, fromY: Float, toY: Float) {
    val now = android.os.SystemClock.uptimeMillis()
    val x = view.width / 2f
    fun send(action: Int, y: Float) {
        val event = android.view.MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }
    send(android.view.MotionEvent.ACTION_DOWN, fromY)
    var y = fromY
    val step = if (toY > fromY) 40f else -40f
    while (y != toY) {
        y = if (step > 0) minOf(toY, y + step) else maxOf(toY, y + step)
        send(android.view.MotionEvent.ACTION_MOVE, y)
    }
    send(android.view.MotionEvent.ACTION_UP, toY)
}
