/*
 * Checks that ToastManager sends each show call to its replaceable static toaster, with
 * DefaultToaster making real Android toasts that ShadowToast records. The toaster is shared static
 * state, so restore puts a DefaultToaster back after every test.
 */
package toast

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastManagerTest {
    @After
    fun restore() {
        ToastManager.toaster = DefaultToaster()
    }

    @Test
    fun defaultToasterShowsAnAndroidToast() {
        ToastManager.show("saved")
        assertEquals("saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noTextShowsNoToast() {
        ToastManager.show(null)
        // With the default toaster, a null text shows no toast at all.
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun eachShowUsesTheToasterSetAtThatMoment() {
        val shown = mutableListOf<CharSequence?>()
        ToastManager.toaster = object : Toaster {
            override fun show(text: CharSequence?) {
                shown += text
            }
        }
        ToastManager.show("first")
        ToastManager.show(null)
        assertEquals(listOf<CharSequence?>("first", null), shown)
        // No toast means the custom toaster fully replaced the default, and the recorded null
        // shows ToastManager passes null on rather than dropping it.
        assertEquals(0, ShadowToast.shownToastCount())
    }
}
