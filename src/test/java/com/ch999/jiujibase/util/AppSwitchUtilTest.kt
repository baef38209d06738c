package com.ch999.jiujibase.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppSwitchUtilTest {
    @Test
    fun serverMarkupBecomesPlainTextWithoutTrailingNewlines() {
        assertEquals("南屏街 1 号 & 2 楼", AppSwitchUtil.toDisplayText("<p>南屏街 1 号 &amp; 2 楼</p>"))
    }
}
