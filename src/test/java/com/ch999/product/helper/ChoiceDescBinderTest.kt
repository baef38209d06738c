/*
 * Checks that ChoiceDescBinder shows a TextView with the bound text, and hides it when only the
 * "已选：" prefix is bound.
 */
package com.ch999.product.helper

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChoiceDescBinderTest {
    @Test
    fun aBarePrefixHidesTheLine() {
        val tv = TextView(RuntimeEnvironment.getApplication())
        val bind = ChoiceDescBinder(tv)
        bind("已选：黑色 128G")
        assertEquals(View.VISIBLE, tv.visibility)
        assertEquals("已选：黑色 128G", tv.text.toString())
        bind("已选：")
        assertEquals(View.GONE, tv.visibility)
    }
}
