/*
 * Binds deposit order process steps into an inflated layout through the bindProcessInfo extension,
 * then reads each step row back from the container. Binding twice with the same data must still
 * leave one row per step. A step with a null colour takes #FE5400, and the root background is that
 * colour at 6% alpha. The layout is hidden when the list is empty or null.
 */
package com.ch999.jiujibase.helper

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import com.ch999.jiujibase.data.OrderDepositProcessInfoBean
import com.ch999.jiujibase.data.OrderDepositProcessInfoBean.ProcessInfo
import com.ch999.jiujibase.databinding.ItemDepositOrderProcessBinding
import com.ch999.jiujibase.databinding.LayoutDepositOrderProcessBinding
import com.ch999.jiujibase.helper.DepositOrderProcessHelper.Companion.bindProcessInfo
import com.ch999.jiujibase.util.ColorUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DepositOrderProcessHelperTest {
    /**
     * Each test inflates one layout, and its container holds one child per bound step.
     */
    private val binding = LayoutDepositOrderProcessBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))

    /**
     * Binds the step row at the given index in the container so its views can be read.
     */
    private fun row(index: Int) = ItemDepositOrderProcessBinding.bind(binding.container.getChildAt(index))

    @Test
    fun bindsOneRowPerStep() {
        val data = OrderDepositProcessInfoBean(
            listOf(ProcessInfo("付定金", "#333333", 1), ProcessInfo("付尾款", null, 2), ProcessInfo("发货", null, 0))
        )
        // The second bind passes true, and afterwards the arrow is expected to be visible.
        binding.bindProcessInfo(data, false)
        binding.bindProcessInfo(data, true)

        assertEquals(View.VISIBLE, binding.root.visibility)
        assertEquals(View.VISIBLE, binding.ivArrow.visibility)
        assertEquals(3, binding.container.childCount)
        // default tint: #FE5400 at 6%
        assertEquals(
            ColorUtils.applyAlpha(Color.parseColor("#FE5400"), 0.06f),
            (binding.root.background as GradientDrawable).color!!.defaultColor
        )

        assertEquals("付定金", row(0).tvText.text.toString())
        assertEquals(Color.parseColor("#333333"), row(0).tvText.currentTextColor)
        // The second step has no colour, so it takes the default.
        assertEquals(Color.parseColor("#FE5400"), row(1).tvText.currentTextColor)
        // The first row has a fully opaque dot, no top line and a half-faded bottom line. The step
        // with status 2 is bold, and the last step is dimmed to 0.5 with no bottom line.
        assertEquals(1f, row(0).ivDot.alpha)
        assertEquals(View.GONE, row(0).lineTop.visibility)
        assertEquals(0.5f, row(0).lineBottom.alpha)
        assertEquals(Typeface.DEFAULT_BOLD, row(1).tvText.typeface)
        assertEquals(Typeface.DEFAULT, row(0).tvText.typeface)
        assertEquals(0.5f, row(2).ivDot.alpha)
        assertEquals(View.GONE, row(2).lineBottom.visibility)
    }

    @Test
    fun hiddenWithoutSteps() {
        binding.bindProcessInfo(OrderDepositProcessInfoBean(emptyList()), true)
        assertEquals(View.GONE, binding.root.visibility)

        // A non-empty bind comes first, so the null bind has to hide a layout that was showing.
        binding.bindProcessInfo(OrderDepositProcessInfoBean(listOf(ProcessInfo("付定金"))), false)
        binding.bindProcessInfo(null, true)
        assertEquals(View.GONE, binding.root.visibility)
    }
}
