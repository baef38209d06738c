package com.ch999.home

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.ch999.home.adapter.HomeStyleListAdapter
import com.ch999.home.view.HomeFragment
import com.ch999.home.view.HomeSubFragment
import com.scorpio.mylib.ottoBusProvider.BusEvent
import com.scorpio.mylib.ottoBusProvider.BusProvider
import com.squareup.otto.Subscribe
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.ch999.testing.awaitUntil

/** The home tab hosted in an activity of its own, as MainActivity hosts it. */
class HomeHost {
    val controller: ActivityController<AppCompatActivity> = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    val activity: AppCompatActivity get() = controller.get()
    val fragment = HomeFragment()

    init {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "home").commitNow()
    }

    fun sub(): HomeSubFragment? = fragment.childFragmentManager.fragments.filterIsInstance<HomeSubFragment>().firstOrNull()

    fun list(): RecyclerView = sub()!!.requireView().requireViewById(R.id.sub_recycler_view)

    fun adapter(): HomeStyleListAdapter? =
        sub()?.view?.findViewById<RecyclerView>(R.id.sub_recycler_view)?.adapter as? HomeStyleListAdapter

    /** Waits for the first tab's list to show rows from the server. */
    fun awaitList(): HomeStyleListAdapter {
        awaitUntil("the tab's rows") { (adapter()?.data?.size ?: 0) > 0 }
        return adapter()!!
    }

    fun destroy() {
        controller.pause().stop().destroy()
    }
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
    repeat(20) {
        drag(list, list.height * 0.8f, list.height * 0.2f)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        if (!list.canScrollVertically(1)) return
    }
}

/** The route the last started activity was opened with, or null. */
fun startedRoute(activity: android.app.Activity): String? =
    shadowOf(activity).nextStartedActivity?.getStringExtra(com.github.mzule.activityrouter.router.a0_2.a)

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
