/*
 * Tests that CommonFragmentActivity puts the fragment from createFragment into its binding's
 * container, and that replaceFragment swaps it. Each test starts HostActivity naming TextFragment
 * and idles the main looper so the first commit has run.
 */
package com.ch999.lib.tools.base.fragment

import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonFragmentActivityTest {
    private fun start(): HostActivity {
        val intent = HostActivity.intent(RuntimeEnvironment.getApplication(), TextFragment::class.java)
        val activity = Robolectric.buildActivity(HostActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun hostsTheFragmentNamedByItsIntent() {
        val activity = start()
        val container = activity.getBinding().container
        // Finding the fragment by the container's id shows it was added into that container; its
        // view's parent being the container confirms it.
        val fragment = activity.supportFragmentManager.findFragmentById(container.id) as TextFragment
        assertSame(container, fragment.requireView().parent)
        assertEquals("hosted", (container.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun replaceFragmentLeavesOnlyTheNewOne() {
        val activity = start()
        val next = TextFragment()
        activity.replaceFragment(next)
        shadowOf(Looper.getMainLooper()).idle()
        // After the replace, the manager holds only the new fragment and the container has a
        // single child, so the old view was removed rather than stacked.
        assertEquals(listOf(next), activity.supportFragmentManager.fragments)
        assertEquals(1, activity.getBinding().container.childCount)
    }
}
