package com.ch999.jiujibase.RxTools.location

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.ch999.jiujibase.RxTools.location.sys.LocationPermissions
import com.ch999.lib.common.provider.JiujiContextProvider
import com.scorpio.mylib.utils.GpsLocation
import rx.Observable
import rx.Subscriber
import rx.subscriptions.Subscriptions

/**
 * Emits one fix from the system LocationManager: the newest last-known location of the GPS and
 * network providers, else the first update from either. Emits null when both providers are off,
 * and fails with SecurityException without the location permission (asked for first when
 * [doPermissionRequest] and an activity is given).
 */
class LocationOnSubscribe(
    private val activity: Activity?,
    private val doPermissionRequest: Boolean,
) : Observable.OnSubscribe<GpsLocation?> {

    override fun call(subscriber: Subscriber<in GpsLocation?>) {
        val context: Context = activity ?: JiujiContextProvider.getContext()
        if (!LocationPermissions.hasPermission(context)) {
            if (doPermissionRequest && activity != null) {
                ActivityCompat.requestPermissions(activity, LocationPermissions.PERMISSIONS, REQUEST_CODE)
            }
            subscriber.onError(SecurityException("location permission not granted"))
            return
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = PROVIDERS.filter { manager.isProviderEnabled(it) }
        if (providers.isEmpty()) {
            subscriber.onNext(null)
            subscriber.onCompleted()
            return
        }
        val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (last != null) {
            subscriber.onNext(last.toGps())
            subscriber.onCompleted()
            return
        }
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                manager.removeUpdates(this)
                if (!subscriber.isUnsubscribed) {
                    subscriber.onNext(location.toGps())
                    subscriber.onCompleted()
                }
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }
        subscriber.add(Subscriptions.create { manager.removeUpdates(listener) })
        for (provider in providers) {
            manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
        }
    }

    private fun Location.toGps() = GpsLocation(latitude, longitude, provider)

    companion object {
        const val REQUEST_CODE = 0x10C
        private val PROVIDERS = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
    }
}
