package com.ch999.jiujibase.RxTools.location

import android.app.Activity
import android.content.Context
import com.ch999.jiujibase.RxTools.location.sys.LocationPermissions
import com.scorpio.mylib.utils.GpsLocation
import rx.Observable

class LocationHelper private constructor() {
    /**
     * @param doPermissionRequest 缺少定位权限时是否发起权限请求
     */
    @JvmOverloads
    fun requestLocationObservable(
        context: Activity?,
        doPermissionRequest: Boolean = true
    ): Observable<GpsLocation?> {
        // Nothing runs until subscription; each subscriber triggers a fresh LocationOnSubscribe
        // with these arguments.
        return Observable.create(LocationOnSubscribe(context, doPermissionRequest))
    }

    companion object {
        /**
         * The constructor is private, so obtainInstance is the only way to reach this shared
         * instance.
         */
        private val instance = LocationHelper()

        @JvmStatic
        fun hasLocationPermission(context: Context?): Boolean {
            return LocationPermissions.hasPermission(context)
        }

        @JvmStatic
        fun obtainInstance(): LocationHelper {
            return instance
        }
    }
}
