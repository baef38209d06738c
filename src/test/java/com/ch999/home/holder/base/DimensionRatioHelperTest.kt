/*
 * Tests of DimensionRatioHelper.applyDimensionRatio on a view's layout parameters. Under a
 * ConstraintLayout, the ratio is built from the first two comma-separated parts of the string, and
 * a string with fewer parts changes nothing. A view under another parent, a null view, or a view
 * with no parameters is left unchanged without an exception.
 */
package com.ch999.home.holder.base

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DimensionRatioHelperTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun ratioComesFromTheFirstTwoParts() {
        val view = View(context)
        ConstraintLayout(context).addView(view, ConstraintLayout.LayoutParams(0, 0))
        // Traced: 750,420,9 gives 750:420, and the third part is dropped.
        DimensionRatioHelper.applyDimensionRatio(view, "750,420,9")
        assertEquals("750:420", (view.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
        // A single part is not enough for a ratio, so the previous one stays.
        DimensionRatioHelper.applyDimensionRatio(view, "750")
        assertEquals("750:420", (view.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
    }

    @Test
    fun otherParentsAndNullsAreLeftAlone() {
        val view = View(context)
        FrameLayout(context).addView(view, FrameLayout.LayoutParams(0, 0))
        DimensionRatioHelper.applyDimensionRatio(view, "1,1")
        // The FrameLayout parameters are not swapped for ConstraintLayout ones.
        assertEquals(FrameLayout.LayoutParams::class.java, view.layoutParams.javaClass)
        DimensionRatioHelper.applyDimensionRatio(null, "1,1")
        val bare = View(context)
        DimensionRatioHelper.applyDimensionRatio(bare, "1,1")
        // A view never added to a parent has null parameters, and the helper does not create any.
        assertNull(bare.layoutParams)
    }
}
