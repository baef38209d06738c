package com.ch999.product

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.scorpio.mylib.Routers.PageRouter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Opens the page of [route] through the app's router, as a link would, and starts it. */
fun <T : Activity> openRoute(route: String, cls: Class<T>): ActivityController<T> {
    val app = RuntimeEnvironment.getApplication()
    check(PageRouter.Builder().path(route).from(app).go()) { "no page for $route" }
    val intent = shadowOf(app).nextStartedActivity
    check(intent.component?.className == cls.name) { "$route opened ${intent.component}" }
    return Robolectric.buildActivity(cls, intent).setup()
}

/**
 * Lets the main looper run, its clock going on 10 ms a step, until [condition] holds (the server
 * answers on other threads).
 */
fun waitFor(condition: () -> Boolean): Boolean {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (condition()) return true
        Thread.sleep(10)
    }
    return condition()
}

/** The texts shown under [root], top to bottom. */
fun shownTexts(root: View): List<String> {
    val texts = mutableListOf<String>()
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return texts
}

/** The shown view under [root] whose text is [text]. */
fun viewWithText(root: View, text: String): View? {
    if (!root.isShown) return null
    if (root is TextView && root.text.toString() == text) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
    return null
}

/** Taps the shown text [text] under [root] as a finger would: its nearest clickable view. */
fun tapText(root: View, text: String) {
    var view: View? = viewWithText(root, text) ?: error("no \"$text\" shown")
    while (view != null && !view.isClickable) view = view.parent as? View
    checkNotNull(view) { "\"$text\" is not clickable" }.performClick()
}

/** The dialog that [page] shows last; those of the home behind it (its notices and adverts) are not the page's. */
fun shownDialogOf(page: Activity): android.app.Dialog? = org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { dialog ->
    var context = dialog.context
    while (context is android.content.ContextWrapper && context !is Activity) context = context.baseContext
    dialog.isShowing && context === page
}
