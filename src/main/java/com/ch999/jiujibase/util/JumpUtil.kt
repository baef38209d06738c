package com.ch999.jiujibase.util

import android.content.Context

/**
 * Opens links from pages and web views.
 */
object JumpUtil {
    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        RouteHelper.openUrl(context, url)
    }
}
