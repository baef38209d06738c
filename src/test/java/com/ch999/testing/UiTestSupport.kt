package com.ch999.testing

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (and waits for the server), its clock going on [step] ms a round, until [done] holds. */
fun awaitUntil(what: String = "condition", step: Long = 0, done: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

private fun shownTextViews(root: View): List<TextView> {
    val views = mutableListOf<TextView>()
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) views += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return views
}

/** The texts shown under [root], top to bottom. */
fun texts(root: View): List<String> = shownTextViews(root).map { it.text.toString() }

/** The shown view under [root] whose text is [text]. */
fun viewWithText(root: View, text: String): View? = shownTextViews(root).firstOrNull { it.text.toString() == text }

/** Touches the middle of [view]'s place in its window as a finger would: whatever lies on top there takes the tap. */
fun touch(view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val now = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
        val event = MotionEvent.obtain(now, now, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

private fun shownText(root: View, text: String): List<TextView> {
    val all = shownTextViews(root)
    val found = all.filter { it.text.toString() == text }.ifEmpty { all.filter { it.text.toString().contains(text) } }
    if (found.isEmpty()) fail("no \"$text\" shown")
    return found
}

/**
 * Taps the shown text [text] under [root] (the whole text, else a text containing it) through its nearest view that
 * takes taps.
 */
fun tapText(root: View, text: String) {
    val target = shownText(root, text).firstNotNullOfOrNull { v ->
        generateSequence<View>(v) { it.parent as? View }.firstOrNull { it.isClickable || it.hasOnClickListeners() }
    } ?: return fail("\"$text\" takes no tap")
    target.performClick()
}

/** Touches the shown text [text] under [root] at its place, as a finger: whatever lies on top there takes the tap. */
fun touchText(root: View, text: String) = touch(shownText(root, text).first())
