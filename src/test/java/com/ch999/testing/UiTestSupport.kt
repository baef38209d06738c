package com.ch999.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (and waits for the server) until [done] holds. */
fun awaitUntil(what: String = "condition", done: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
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

/**
 * Taps the shown text [text] under [root] (the whole text, else a text containing it) as a finger would:
 * its nearest view that takes taps.
 */
fun tapText(root: View, text: String) {
    val all = shownTextViews(root)
    val found = all.filter { it.text.toString() == text }.ifEmpty { all.filter { it.text.toString().contains(text) } }
    if (found.isEmpty()) fail("no \"$text\" shown")
    val target = found.firstNotNullOfOrNull { v ->
        generateSequence<View>(v) { it.parent as? View }.firstOrNull { it.isClickable || it.hasOnClickListeners() }
    } ?: return fail("\"$text\" takes no tap")
    target.performClick()
}
