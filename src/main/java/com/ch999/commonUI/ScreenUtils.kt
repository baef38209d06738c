/*
 * Converts dp to pixels through CommonDialog.dip2px, which rounds to the nearest pixel.
 */
package com.ch999.commonUI

import android.content.Context

object ScreenUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = CommonDialog.dip2px(context, dp)
}
