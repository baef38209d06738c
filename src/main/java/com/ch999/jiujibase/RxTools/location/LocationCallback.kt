/*
 * Callback that receives a GpsLocation result, which may be null.
 */
package com.ch999.jiujibase.RxTools.location

import com.scorpio.mylib.utils.GpsLocation

interface LocationCallback {
    fun onLocationResult(gps: GpsLocation?)
}
