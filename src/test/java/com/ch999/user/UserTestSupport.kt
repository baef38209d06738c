package com.ch999.user

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import ch999.app.UI.View.MainScreen
import com.ch999.testing.ShopSession
import com.ch999.testing.tapText
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import signin.SignInActivity

/** Starts the session's main screen (with [intent] if given) and lets its first answers and 2 s of its clock run. */
fun ShopSession.startMain(intent: Intent? = null): MainScreen = mainScreen(intent).apply {
    repeat(30) { idle(); Thread.sleep(10) }
    idle(2000)
}

/** The sign-in page that the app just opened over [screen] (which pauses under it). */
fun ShopSession.openSignIn(screen: MainScreen): SignInActivity {
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(SignInActivity::class.java.name, intent.component!!.className)
    screen.controller.pause()
    return startPage(Robolectric.buildActivity(SignInActivity::class.java, intent))
}

/** Types [mobile] into the sign-in page and taps "登录". */
fun enterMobile(page: SignInActivity, mobile: String) {
    fun field(v: View): EditText? = v as? EditText
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { field(g.getChildAt(it)) } }
    field(page.window.decorView)!!.setText(mobile)
    tapText(page.window.decorView, "登录")
}
