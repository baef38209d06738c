package com.ch999.jiujibase.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JiujiToolsTest {
    @Test
    fun pricesKeepTwoDecimalsWithoutTrailingZeros() {
        assertEquals("80", JiujiTools.formatPrice("80.0"))
        assertEquals("12.5", JiujiTools.formatPrice("12.50"))
        assertEquals("10", JiujiTools.formatPrice("9.999"))
        assertEquals("面议", JiujiTools.formatPrice("面议"))
        assertEquals(20.0, JiujiTools.parseDouble(" 20 "), 0.0)
        assertEquals(0.0, JiujiTools.parseDouble(""), 0.0)
    }
}
