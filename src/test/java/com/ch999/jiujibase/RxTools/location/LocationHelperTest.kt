/*
 * Exercises LocationHelper's Rx observable under Robolectric, using a shadow LocationManager whose
 * providers, last known fixes and permissions each test sets. Subscribing a TestSubscriber starts
 * the request at once. Values come either straight from a last known fix or later from a simulated
 * update, which is delivered when the main looper is idled. Without a location permission the
 * observable errors with SecurityException, and unless told not to, it first asks the activity for
 * both location permissions. When every provider is off it emits null and completes.
 */
package com.ch999.jiujibase.RxTools.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.scorpio.mylib.utils.GpsLocation
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.observers.TestSubscriber

@RunWith(RobolectricTestRunner::class)
class LocationHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the LocationManager the helper reads, so the shadow settings made here are what it
     * sees.
     */
    private val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun fix(provider: String, lat: Double, lng: Double) = Location(provider).apply {
        latitude = lat
        longitude = lng
        time = System.currentTimeMillis()
    }

    /**
     * Subscribes a fresh TestSubscriber to a request made with the activity, and
     * doPermissionRequest defaults to true as most tests need.
     */
    private fun request(doPermissionRequest: Boolean = true) = TestSubscriber<GpsLocation?>().also {
        LocationHelper.obtainInstance().requestLocationObservable(activity, doPermissionRequest).subscribe(it)
    }

    @Test
    fun reportsTheFirstFixOnceThePermissionIsGranted() {
        // No permission is granted by default, so the check starts out false.
        assertFalse(LocationHelper.hasLocationPermission(app))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertTrue(LocationHelper.hasLocationPermission(app))
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val subscriber = request()
        // With no last known fix, nothing is emitted until an update arrives.
        subscriber.assertNoValues()
        shadowOf(manager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 25.04, 102.71))
        // The update is delivered through the main looper, so idling the looper hands the fix to
        // the helper.
        shadowOf(Looper.getMainLooper()).idle()

        subscriber.assertValue(GpsLocation(25.04, 102.71, LocationManager.GPS_PROVIDER))
        subscriber.assertCompleted()
        // After it reports the first fix, the helper must have removed its update listener.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty())
    }

    @Test
    fun usesTheLastKnownFixWhenThereIsOne() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 1.5, 2.5))

        val subscriber = request()
        // A last known fix is emitted synchronously, with no update needed.
        subscriber.assertValue(GpsLocation(1.5, 2.5, LocationManager.NETWORK_PROVIDER))
        subscriber.assertCompleted()
    }

    @Test
    fun withoutAnActivityUsesTheApplication() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 3.0, 4.0))

        val subscriber = TestSubscriber<GpsLocation?>()
        // With null in place of an activity, the request is still expected to yield the fix.
        LocationHelper.obtainInstance().requestLocationObservable(null).subscribe(subscriber)
        subscriber.assertValue(GpsLocation(3.0, 4.0, LocationManager.GPS_PROVIDER))
    }

    @Test
    fun withoutPermissionAsksForItAndFails() {
        val subscriber = request()
        subscriber.assertError(SecurityException::class.java)
        // Both fine and coarse location are requested, in that order.
        assertArrayEquals(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            shadowOf(activity).lastRequestedPermission.requestedPermissions,
        )
    }

    @Test
    fun withoutPermissionAndNoRequestOnlyFails() {
        request(doPermissionRequest = false).assertError(SecurityException::class.java)
        // With doPermissionRequest set to false, no permission request is recorded.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun emitsNullWhenEveryProviderIsOff() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)

        val subscriber = request()
        subscriber.assertValue(null)
        subscriber.assertCompleted()
    }
}
