package com.scorpio.mylib.ottoBusProvider

import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer

/**
 * The app's one event bus; pages register themselves and post [BusEvent]s on it.
 */
object BusProvider {
    private val bus = Bus(ThreadEnforcer.ANY)

    @JvmStatic
    fun getInstance(): Bus = bus
}
