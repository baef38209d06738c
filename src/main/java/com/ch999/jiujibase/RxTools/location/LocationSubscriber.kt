package com.ch999.jiujibase.RxTools.location

import com.scorpio.mylib.utils.LocationResult
import rx.Subscriber

/**
 * Receives the answer of [LocationHelper.requestLocation].
 */
abstract class LocationSubscriber : Subscriber<LocationResult>() {
    abstract fun onLocated(location: LocationResult)

    abstract fun onFailed(error: Throwable)

    override fun onNext(location: LocationResult) = onLocated(location)

    override fun onError(e: Throwable) = onFailed(e)

    override fun onCompleted() {
    }
}
