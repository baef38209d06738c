/*
 * Parses colour strings, with 0 as the fallback.
 */
package com.ch999.jiujibase.util

import android.graphics.Color

object ColorParseUtil {

    /** 解析颜色字符串，空或非法时为 0（透明） */
    @JvmStatic
    fun parseColor(color: String?): Int {
        if (color.isNullOrEmpty()) return 0
        return try {
            // Trimming first lets values with surrounding spaces still parse.
            Color.parseColor(color.trim())
        } catch (e: IllegalArgumentException) {
            0
        }
    }
}
