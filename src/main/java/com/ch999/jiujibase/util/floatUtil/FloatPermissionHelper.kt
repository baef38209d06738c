package com.ch999.jiujibase.util.floatUtil

import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * Whether the app may draw overlay windows.
 */
object FloatPermissionHelper {
    @JvmStatic
    fun hasPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
}
