/*
 * Checks the binding lifecycle of BaseViewBindingFragment through TextFragment. Once the fragment
 * is hosted, initView has run with the binding root already being the fragment's view, then
 * initData has run, and the text is set. Detaching the fragment destroys its view, after which
 * getBinding must throw NullPointerException because the binding has been cleared.
 */
package com.ch999.lib.tools.base.fragment

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseViewBindingFragmentTest {
    @Test
    fun inflatesItsBindingSetsUpViewsThenClearsItOnDestroy() {
        val intent = HostActivity.intent(RuntimeEnvironment.getApplication(), TextFragment::class.java)
        val activity = Robolectric.buildActivity(HostActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.single() as TextFragment
        assertEquals(listOf("initView:true", "initData"), fragment.calls)
        assertEquals("hosted", fragment.binding().text.text.toString())

        // Detach tears down the view but keeps the fragment, so only the view-destruction path
        // runs.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        try {
            fragment.binding()
            throw AssertionError("binding kept after onDestroyView")
        } catch (expected: NullPointerException) {
        }
    }
}
