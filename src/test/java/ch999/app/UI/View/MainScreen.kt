package ch999.app.UI.View

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.ch999.testing.awaitUntil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Starts MainActivity and drives it as a user would, idling the main looper while the server
 * stand-in answers.
 */
class MainScreen(intent: Intent? = null) {
    val controller: ActivityController<MainActivity> =
        if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
    val activity: MainActivity get() = controller.get()

    init {
        // The app keeps this flag in a static; a permission dialog an earlier test's page left up would keep this home from asking.
        com.ch999.jiujibase.util.isPermissionDialogShowing = false
        controller.setup()
        idle()
    }

    fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    /** Runs what is due on the main looper, for [millis] of clock time more. */
    fun idle(millis: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        if (millis > 0) looper.idleFor(Duration.ofMillis(millis)) else looper.idle()
    }

    /** The fragment of the tab whose class is named [name], if added. */
    fun fragment(name: String): Fragment? = activity.supportFragmentManager.findFragmentByTag(name)

    /** The added, not hidden fragment of the content area. */
    fun shownFragment(): Fragment? = activity.supportFragmentManager.fragments.firstOrNull { it.isAdded && !it.isHidden && it.id == contentId() }

    private fun contentId() = activity.resources.getIdentifier("content", "id", activity.packageName)

    /** Waits for the launch ad, lets it run out (5 s) and the home tab init (0.6 s) follow. */
    fun finishLaunchAd() {
        awaitUntil("the launch ad") { view<View>(ch999.app.UI.R.id.img_adv).visibility == View.VISIBLE }
        idle(6000)
        idle(1000)
    }

    fun tapTab(index: Int) {
        val ids = intArrayOf(
            ch999.app.UI.R.id.iv_tab_1, ch999.app.UI.R.id.iv_tab_2, ch999.app.UI.R.id.iv_tab_3,
            ch999.app.UI.R.id.iv_tab_4, ch999.app.UI.R.id.iv_tab_5
        )
        view<View>(ids[index]).performClick()
        idle()
    }

    fun destroy() {
        controller.pause().stop().destroy()
    }
}
