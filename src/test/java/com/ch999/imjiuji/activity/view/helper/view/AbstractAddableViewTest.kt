/*
 * Checks AbstractAddableView through a minimal subclass that supplies only the parent.
 * createAndAddView is expected to replace any earlier view, so the parent holds at most one child
 * and addedView tracks it, and removeAddedView clears both. With a null parent nothing is built:
 * the factory lambda is never run and null is returned.
 */
package com.ch999.imjiuji.activity.view.helper.view

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AbstractAddableViewTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * This is the smallest concrete subclass, and the parent is the only member it has to provide.
     */
    private class Addable(override val parent: ViewGroup?) : AbstractAddableView<TextView>()

    @Test
    fun keepsAtMostOneAddedView() {
        val parent = FrameLayout(context)
        val addable = Addable(parent)
        val first = addable.createAndAddView { TextView(it.context) }
        val second = addable.createAndAddView { TextView(it.context) }
        assertEquals(1, parent.childCount)
        assertSame(second, parent.getChildAt(0))
        assertSame(second, addable.addedView)
        // The replaced view must be detached from the parent, not merely left in place.
        assertNull(first!!.parent)
        addable.removeAddedView()
        assertEquals(0, parent.childCount)
        assertNull(addable.addedView)
    }

    @Test
    fun withoutAParentTheFactoryIsNotCalled() {
        var called = false
        val view = Addable(null).createAndAddView { called = true; TextView(context) }
        assertNull(view)
        assertFalse(called)
    }
}
