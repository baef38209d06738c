package com.ch999.jiujibase.RxTools.location.sys

import android.content.Context
import android.location.LocationManager

/**
 * The system's location service switch.
 */
object LocationServiceUtil {
    /** True when GPS or network location is on. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
