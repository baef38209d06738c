/*
 * Tests the loading, error-toast and tip helpers of BaseUtilFragment through an empty subclass
 * hosted in HostActivity. Each test builds the host and idles the main looper so the fragment
 * commit lands. It then calls a helper and idles again, because dialogs, toasts and coroutine
 * steps are posted to that looper. The last test shows that in a plain FragmentActivity the
 * helpers return null, run nothing and show no dialog or toast.
 */
package com.ch999.lib.tools.base.fragment

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * An empty subclass, so HostActivity's fragment factory can create it by class name.
 */
class UtilFragment : BaseUtilFragment()

@RunWith(RobolectricTestRunner::class)
class BaseUtilFragmentTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun hosted(): UtilFragment {
        val intent = HostActivity.intent(RuntimeEnvironment.getApplication(), UtilFragment::class.java)
        val activity = Robolectric.buildActivity(HostActivity::class.java, intent).setup().get()
        // The fragment transaction from setup is posted, so the looper must idle before fragments
        // holds exactly one entry.
        idle()
        return activity.supportFragmentManager.fragments.single() as UtilFragment
    }

    @Test
    fun loadWithLoadingShowsTheDialogUntilTheLoadEnds() {
        val fragment = hosted()
        // The deferred holds the load open so the dialog can be checked mid-load; completing it
        // lets the block return and the dialog close.
        val gate = CompletableDeferred<Unit>()
        val job = fragment.loadWithLoading { gate.await() }!!
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        gate.complete(Unit)
        idle()
        assertTrue(job.isCompleted)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aFailedLoadIsToastedAndTheDialogDismissed() {
        val fragment = hosted()
        // Even with keepLoading, a thrown exception dismisses the dialog, and the exception's
        // message becomes the toast text.
        fragment.loadWithLoading(keepLoading = true) { throw IllegalStateException("库存不足") }
        idle()
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun keepLoadingLeavesTheDialogUpAfterSuccess() {
        val fragment = hosted()
        fragment.loadWithLoading(keepLoading = true) {}
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun handleResultToastsAFailureAndReturnsTheResult() {
        val fragment = hosted()
        // handleResult returns its receiver unchanged and toasts only on failure, so after the
        // success call the toast count is still 1.
        val failed = Result.failure<Int>(Exception("网络错误"))
        assertEquals(failed, with(fragment) { failed.handleResult() })
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast())
        with(fragment) { Result.success(1).handleResult() }
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun showTipShowsTheMessageInADialog() {
        hosted().showTip("已加入购物车")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("已加入购物车", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun doesNothingInAHostThatIsNotABaseUtilActivity() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = UtilFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "util").commitNow()
        var ran = false
        // In this host loadWithLoading returns null instead of a Job, and the block never runs.
        assertNull(fragment.loadWithLoading { ran = true })
        fragment.showToast("x")
        idle()
        assertFalse(ran)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(0, ShadowToast.shownToastCount())
    }
}
