/*
 * Contract for adding a LocationCallback listener; the listener may be null.
 */
package com.ch999.jiujibase.RxTools.location

interface LocationRegistry {
    fun register(listener: LocationCallback?)
}
